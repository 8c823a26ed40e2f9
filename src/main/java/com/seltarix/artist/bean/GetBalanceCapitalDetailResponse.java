/*
 * Maps one page of balance and capital detail records: Data holds the record list and an int end
 * value from the server.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class GetBalanceCapitalDetailResponse extends BaseResult {

    /**
     * Status : 0
     * Message :
     * Data : {"list":[{"type":1,"money":"5000","atime":"2017-10-26","status":2,"card_type":0}],"end":1}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * list : [{"type":1,"money":"5000","atime":"2017-10-26","status":2,"card_type":0}]
         * end : 1
         */

        public int end;
        /**
         * Null unless the payload supplies list.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * type : 1
             * money : 5000
             * atime : 2017-10-26
             * status : 2
             * card_type : 0
             */

            public int type;
            /**
             * money is a string, so sums or comparisons need parsing first.
             */
            public String money;
            public String atime;
            public int status;
            public int card_type;
        }
    }
}
