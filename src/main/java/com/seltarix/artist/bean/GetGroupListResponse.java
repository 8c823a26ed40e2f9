/*
 * Maps one page of product groups: Data holds page, pagesize, a no_group_counts int and the group
 * list. Each group has an id, name, sort value, owner artistid, an isdeleted int and a product
 * count.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class GetGroupListResponse extends BaseResult {


    /**
     * Data : {"page":1,"pagesize":15,"list":[{"product_counts":2,"sort":1,"artistid":80405,"isdeleted":0,"name":"服饰","id":123},{"product_counts":0,"sort":1,"artistid":80405,"isdeleted":0,"name":"服饰","id":125},{"product_counts":1,"sort":1,"artistid":80405,"isdeleted":0,"name":"身法","id":126}],"no_group_counts":5}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * page : 1
         * pagesize : 15
         * list : [{"product_counts":2,"sort":1,"artistid":80405,"isdeleted":0,"name":"服饰","id":123},{"product_counts":0,"sort":1,"artistid":80405,"isdeleted":0,"name":"服饰","id":125},{"product_counts":1,"sort":1,"artistid":80405,"isdeleted":0,"name":"身法","id":126}]
         * no_group_counts : 5
         */

        public int page;
        public int pagesize;
        /**
         * no_group_counts sits beside the list, not inside it, so it is read once per page rather
         * than once per group.
         */
        public int no_group_counts;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * product_counts : 2
             * sort : 1
             * artistid : 80405
             * isdeleted : 0
             * name : 服饰
             * id : 123
             */

            public int product_counts;
            public int sort;
            public int artistid;
            public int isdeleted;
            /**
             * Names need not be unique: the sample has two groups with the same name, so id is
             * what tells them apart.
             */
            public String name;
            public int id;
        }
    }
}
