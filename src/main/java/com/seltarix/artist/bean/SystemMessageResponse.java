/*
 * Maps one page of system messages: Data holds page, pagesize and a list of entries. Each entry
 * has the same field names and types as SystemDetailResponse.DataBean but is a separate nested
 * class. The two classes share no type, so a list entry cannot be passed where a detail bean is
 * expected without copying its fields.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class SystemMessageResponse extends BaseResult {


    /**
     * Status : 0
     * Message :
     * Data : {"page":1,"pagesize":20,"list":[{"id":3,"regid":"REGISTRATION_ID","taskid":3,"title":"已拒绝充值申请","content":"Sorry，您于2016-08-29 10:36充值 100 的申请被拒绝。拒绝原因是:资料不全等, ","result":"","ptime":1472428613,"btime":1472428650,"etime":1479453838,"pdatetime":"2016-08-29 10:36","bdatetime":"2016-08-29 10:37","edatetime":"2016-11-18 14:30:38","is_read":0,"type":23,"to_uid":521042,"users":"800","feedback":"","jump_type":0,"url":""},{"id":4,"regid":"REGISTRATION_ID","taskid":5,"title":"","content":"111","result":"","ptime":1476807220,"btime":1476807265,"etime":1476807268,"pdatetime":"2016-10-18 23:20","bdatetime":"2016-10-18 23:21","edatetime":"2016-10-18 23:21","is_read":0,"type":2,"to_uid":2,"users":"1","feedback":"","jump_type":0,"url":""},{"id":6,"regid":"REGISTRATION_ID","taskid":6,"title":"平安夜","content":"平安夜","result":"","ptime":1483503540,"btime":1483503555,"etime":1483503556,"pdatetime":"2017-01-04 11:59:00","bdatetime":"2017-01-04 11:59:15","edatetime":"2017-01-04 11:59:16","is_read":0,"type":23,"to_uid":2,"users":"1","feedback":"","jump_type":0,"url":""}]}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * page : 1
         * pagesize : 20
         * list : [{"id":3,"regid":"REGISTRATION_ID","taskid":3,"title":"已拒绝充值申请","content":"Sorry，您于2016-08-29 10:36充值 100 的申请被拒绝。拒绝原因是:资料不全等, ","result":"","ptime":1472428613,"btime":1472428650,"etime":1479453838,"pdatetime":"2016-08-29 10:36","bdatetime":"2016-08-29 10:37","edatetime":"2016-11-18 14:30:38","is_read":0,"type":23,"to_uid":521042,"users":"800","feedback":"","jump_type":0,"url":""},{"id":4,"regid":"REGISTRATION_ID","taskid":5,"title":"","content":"111","result":"","ptime":1476807220,"btime":1476807265,"etime":1476807268,"pdatetime":"2016-10-18 23:20","bdatetime":"2016-10-18 23:21","edatetime":"2016-10-18 23:21","is_read":0,"type":2,"to_uid":2,"users":"1","feedback":"","jump_type":0,"url":""},{"id":6,"regid":"REGISTRATION_ID","taskid":6,"title":"平安夜","content":"平安夜","result":"","ptime":1483503540,"btime":1483503555,"etime":1483503556,"pdatetime":"2017-01-04 11:59:00","bdatetime":"2017-01-04 11:59:15","edatetime":"2017-01-04 11:59:16","is_read":0,"type":23,"to_uid":2,"users":"1","feedback":"","jump_type":0,"url":""}]
         */

        public int page;
        /**
         * Only page and pagesize describe paging; the payload carries no total count.
         */
        public int pagesize;
        /**
         * Null unless the payload has list; entries keep the order the server sends.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 3
             * regid : REGISTRATION_ID
             * taskid : 3
             * title : 已拒绝充值申请
             * content : Sorry，您于2016-08-29 10:36充值 100 的申请被拒绝。拒绝原因是:资料不全等,
             * result :
             * ptime : 1472428613
             * btime : 1472428650
             * etime : 1479453838
             * pdatetime : 2016-08-29 10:36
             * bdatetime : 2016-08-29 10:37
             * edatetime : 2016-11-18 14:30:38
             * is_read : 0
             * type : 23
             * to_uid : 521042
             * users : 800
             * feedback :
             * jump_type : 0
             * url :
             */

            public int id;
            public String regid;
            public int taskid;
            /**
             * title can arrive as empty text, as one sample entry shows.
             */
            public String title;
            public String content;
            public String result;
            public int ptime;
            public int btime;
            public int etime;
            /**
             * The formatted time strings do not share one width: some sample entries include
             * seconds and some stop at minutes, so a single fixed date pattern will not parse all
             * of them.
             */
            public String pdatetime;
            public String bdatetime;
            public String edatetime;
            public int is_read;
            /**
             * is_read and type are int codes kept as sent, and type differs between sample
             * entries.
             */
            public int type;
            public int to_uid;
            /**
             * users is a string, though its sample values are digits.
             */
            public String users;
            public String feedback;
            public int jump_type;
            /**
             * url may be empty text; jump_type is an int stored beside it, and nothing here ties
             * the two together.
             */
            public String url;
        }
    }
}
