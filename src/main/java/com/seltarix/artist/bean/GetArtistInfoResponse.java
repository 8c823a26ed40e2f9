/*
 * Maps the artist profile response: Data wraps two status strings and an artist record with
 * location, class, expertise and contact fields. Ids and codes are ints, while names, the
 * expertise list and the image URL are strings, and nothing here converts between them.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetArtistInfoResponse extends BaseResult {


    /**
     * Data : {"status":"1","updating_status":"1","artist":{"reason":null,"aid":80424,"status":1,"province":25,"province_name":"香港","class_name":"雕塑,综合艺术","userimg":17,"userimg_url":"http://test.artist.example/","graduated":"B","city":289,"city_name":"-","apprentice":"-","expertise_name":"雕塑,综合艺术","mobile":"13800000001","expertise":"2,3","nickname":"示例用户"}}
     */

    public DataBean Data;

    /**
     * status and updating_status are strings here, while the nested artist status is an int, so
     * the two are compared in different ways.
     */
    public static class DataBean {
        /**
         * reason : null
         * aid : 80424
         * status : 1
         * province : 25
         * province_name : 香港
         * class_name : 雕塑,综合艺术
         * userimg : 17
         * userimg_url : http://test.artist.example/
         * graduated : B
         * city : 289
         * city_name : -
         * apprentice : -
         * expertise_name : 雕塑,综合艺术
         * mobile : 13800000001
         * expertise : 2,3
         * nickname : 示例用户
         */

        public ArtistBean artist;
        public String status;
        public String updating_status;

        public static class ArtistBean {
            public String reason;
            public int aid;
            public int status;
            public int province;
            public String province_name;
            /**
             * userimg is an int id, and userimg_url is a separate string.
             */
            public int userimg;
            public String userimg_url;
            public String graduated;
            public int city;
            public String city_name;
            public String apprentice;
            public String expertise_name;
            public String mobile;
            /**
             * expertise is a comma-separated string of ids, as the sample shows, and
             * expertise_name holds names in the same comma-separated form; callers split them
             * themselves.
             */
            public String expertise;
            public String nickname;
        }
    }
}
