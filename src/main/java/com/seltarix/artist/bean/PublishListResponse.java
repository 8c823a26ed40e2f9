/*
 * Holds a parsed release list reply: Data wraps album entries, each with its name, release time,
 * formation and image URLs. It has the same shape as the prizes reply but its own nested bean
 * types, so the two cannot be swapped.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"list":[{"id":1,"albumname":"","publishtime":"2018-07","formation":"","images":[{"url":"http://..."}]}]}
 */
public class PublishListResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int id;
            public String albumname;
            /**
             * Kept as the raw string from the reply (the sample shows a year and a month) and
             * never parsed into a date here.
             */
            public String publishtime;
            public String formation;
            public List<ImagesBean> images;

            public int getId() {
                return id;
            }

            public String getAlbumname() {
                return albumname;
            }

            public String getPublishtime() {
                return publishtime;
            }

            public String getFormation() {
                return formation;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class ImagesBean {
                public String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
