/*
 * Maps one system message detail: Data holds ids, title and content text, three int time values
 * beside three formatted time strings, read and type codes, the target user id, a users string,
 * feedback, a jump_type code and a url.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class SystemDetailResponse extends BaseResult {

    /**
     * Status : 0
     * Message :
     * Data : {"id":80,"regid":"REGISTRATION_ID","taskid":49,"title":"111","content":"1111","result":"","ptime":1479365024,"btime":1479365040,"etime":1479453691,"pdatetime":"2016-11-17 13:57:04","bdatetime":"2016-11-17 13:57:20","edatetime":"2016-11-18 14:28:11","is_read":0,"type":2,"to_uid":521270,"users":"800","feedback":"","jump_type":0,"url":""}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * id : 80
         * regid : REGISTRATION_ID
         * taskid : 49
         * title : 111
         * content : 1111
         * result :
         * ptime : 1479365024
         * btime : 1479365040
         * etime : 1479453691
         * pdatetime : 2016-11-17 13:57:04
         * bdatetime : 2016-11-17 13:57:20
         * edatetime : 2016-11-18 14:28:11
         * is_read : 0
         * type : 2
         * to_uid : 521270
         * users : 800
         * feedback :
         * jump_type : 0
         * url :
         */

        public int id;
        public String regid;
        public int taskid;
        public String title;
        public String content;
        public String result;
        /**
         * ptime, btime and etime are ints, while pdatetime, bdatetime and edatetime are strings;
         * the class keeps both forms and never converts one into the other.
         */
        public int ptime;
        public int btime;
        public int etime;
        public String pdatetime;
        public String bdatetime;
        public String edatetime;
        public int is_read;
        public int type;
        public int to_uid;
        /**
         * users is a string even though the sample value is numeric.
         */
        public String users;
        public String feedback;
        public int jump_type;
        public String url;
    }
}
