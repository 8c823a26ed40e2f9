/*
 * Holds the shop info reply: a single Data object with logo, background, name, description,
 * article text and the shop video's id, cover and address. The video fields belong together:
 * videoid tells whether a video exists, video_url and video_img give its source and its cover, and
 * videoimg holds the cover's id.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Data : {"logo":"","background_img":"","shop_name":"","description":"","article":"","videoid":"0",
 * "video_img":"","video_url":"","videoimg":""}
 */
public class ShopInfoResponse extends BaseResult {

    /**
     * Has no initializer, so it stays null until a reply is mapped into it.
     */
    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public String logo;
        public String background_img;
        public String shop_name;
        public String description;
        /**
         * Kept exactly as the string in the reply; the bean does no parsing of it.
         */
        public String article;
        /**
         * "0" or "" when the shop has no video.
         */
        public String videoid;
        public String video_img;
        public String video_url;
        /**
         * Attachment id of the video thumbnail; video_img is its URL.
         */
        public String videoimg;

        public String getLogo() {
            return logo;
        }

        public String getBackground_img() {
            return background_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getDescription() {
            return description;
        }

        public String getArticle() {
            return article;
        }

        public String getVideoid() {
            return videoid;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideoimg() {
            return videoimg;
        }
    }
}
