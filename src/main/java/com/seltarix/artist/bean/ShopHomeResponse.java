/*
 * Holds the shop home reply: a single Data object, not a list, with the shop's avatar, name,
 * summary, verification status, artist id, type and two URLs. The fields are public and are read
 * through plain getters.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Data : {"avatar_url":"","shop_name":"","summary":"","status":0,"artist_id":0,"type":1,"shop_url":"","home_page":""}
 */
public class ShopHomeResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public String avatar_url;
        public String shop_name;
        public String summary;
        /**
         * 0 unverified, 2 verified; 2, 4 and 5 show home_page.
         */
        public int status;
        public int artist_id;
        public int type;
        public String shop_url;
        /**
         * Going by the status note, only statuses 2, 4 and 5 show this page; the bean does not
         * check that itself.
         */
        public String home_page;

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSummary() {
            return summary;
        }

        public int getStatus() {
            return status;
        }

        public int getArtist_id() {
            return artist_id;
        }

        public int getType() {
            return type;
        }

        public String getShop_url() {
            return shop_url;
        }

        public String getHome_page() {
            return home_page;
        }
    }
}
