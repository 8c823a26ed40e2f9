/*
 * Maps the personal center response: Data holds a nickname, an int type, the artistid, a userimg
 * URL string and lasttime.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class MyCenterResponse extends BaseResult {


    /**
     * Data : {"nickname":"示例用户","type":1,"artistid":80424,"userimg":"http://test.artist.example/","lasttime":0}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * nickname : 示例用户
         * type : 1
         * artistid : 80424
         * userimg : http://test.artist.example/
         * lasttime : 0
         */

        public String nickname;
        public int type;
        public int artistid;
        public String userimg;
        /**
         * lasttime is a long, unlike the int time fields in other responses, so larger values fit;
         * it is 0 in the sample.
         */
        public long lasttime;
    }
}
