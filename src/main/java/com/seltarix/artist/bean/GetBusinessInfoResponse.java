/*
 * Maps the business profile response: Data wraps two status strings and an artist record with
 * organisation name and type, legal name, licence and location fields.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetBusinessInfoResponse extends BaseResult {


    /**
     * Data : {"status":"0","updating_status":"2","artist":{"mechanism_name":"test","status":0,"mechanism_type":1,"city_name":"龙岗区","id":1,"legal_name":"张三","license_img":"16","license_url":"http://test.artist-cdn.example/","class_name":"1","city":55,"classid":41,"mechanism_typename":"独立企业","identification":"000000000000000","mobile":"13800000002","reason":null,"province":44,"province_name":"广东","license_code":"44545233354"}}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * mechanism_name : test
         * status : 0
         * mechanism_type : 1
         * city_name : 龙岗区
         * id : 1
         * legal_name : 张三
         * license_img : 16
         * license_url : http://test.artist-cdn.example/
         * class_name : 1
         * city : 55
         * classid : 41
         * mechanism_typename : 独立企业
         * identification : 000000000000000
         * mobile : 13800000002
         * reason : null
         * province : 44
         * province_name : 广东
         * license_code : 44545233354
         */

        public ArtistBean artist;
        /**
         * These status strings differ in type from the int status inside ArtistBean.
         */
        public String status;
        public String updating_status;

        public static class ArtistBean {
            public String mechanism_name;
            public int status;
            public int mechanism_type;
            public String city_name;
            public int id;
            public String legal_name;
            /**
             * license_img is read as an int, while license_url is kept separately as a string.
             */
            public int license_img;
            public String license_url;
            /**
             * class_name is a string and classid an int, held side by side without being linked.
             */
            public String class_name;
            public int city;
            public int classid;
            public String mechanism_typename;
            /**
             * identification and license_code stay strings, so leading zeros and long digit runs
             * are kept exactly as sent.
             */
            public String identification;
            public String mobile;
            /**
             * reason is typed Object, so its runtime type depends on what the mapper builds from
             * the JSON value; it is null in the sample.
             */
            public Object reason;
            public int province;
            public String province_name;
            public String license_code;
        }
    }
}
