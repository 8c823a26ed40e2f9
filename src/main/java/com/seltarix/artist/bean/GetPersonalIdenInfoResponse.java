/*
 * Maps the personal identity verification response: Data wraps two status strings and an artist
 * record with an identity number, ID card image ids and URLs, legal name, class and location.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetPersonalIdenInfoResponse extends BaseResult {


    /**
     * Data : {"status":"1","updating_status":"2","artist":{"reason":null,"mobile":"13800000003","identification":"000000000000000","idcard_back":"15","idcard_front":"14","legal_name":"张三","id":1,"province":15,"province_name":"广西","class_name":"1","idcard_back_url":"http://test.artist-cdn.example/","classid":1,"city_name":"南宁市","idcard_front_url":"http://test.artist-cdn.example/","city":48,"status":0}}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * reason : null
         * mobile : 13800000003
         * identification : 000000000000000
         * idcard_back : 15
         * idcard_front : 14
         * legal_name : 张三
         * id : 1
         * province : 15
         * province_name : 广西
         * class_name : 1
         * idcard_back_url : http://test.artist-cdn.example/
         * classid : 1
         * city_name : 南宁市
         * idcard_front_url : http://test.artist-cdn.example/
         * city : 48
         * status : 0
         */

        public ArtistBean artist;
        public String status;
        public String updating_status;

        /**
         * status here is an int while DataBean.status is a string, so the two are compared in
         * different ways.
         */
        public static class ArtistBean {
            /**
             * reason is typed Object, so its runtime type follows whatever JSON value arrives; it
             * is null in the sample.
             */
            public Object reason;
            public String mobile;
            /**
             * identification stays a string, so leading zeros and long digit runs survive.
             */
            public String identification;
            /**
             * idcard_back and idcard_front are int ids, and the matching url fields are separate
             * strings.
             */
            public int idcard_back;
            public int idcard_front;
            public String legal_name;
            public int id;
            public int province;
            public String province_name;
            public String class_name;
            public String idcard_back_url;
            public int classid;
            public String city_name;
            public String idcard_front_url;
            public int city;
            public int status;
        }
    }
}
