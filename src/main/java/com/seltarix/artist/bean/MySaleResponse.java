/*
 * A response for a page of sales. Data holds an info block with unpaid and unshipped counts, the
 * page size, and a list of orders. Each order holds its ids and names, image, prices as strings,
 * and integer status and flag fields.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"info":{"unpaid_count":0,"unshipped_count":0},"pagesize":10,"list":[{"order_id":"","atime":"",
 * "status":1,"status_name":"","product_name":"","class_name":"","image":"","unit_price":"","product_count":1,
 * "order_price":"","refundstatus":0,"can_sendout":0,"is_auction":0}]}
 */
public class MySaleResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * The counts sit apart from the list, so they describe all orders, not just this page.
         */
        public InfoBean info;
        public List<ListBean> list;
        /**
         * The page size the response reports, for a caller to compare with the list length when
         * paging.
         */
        public int pagesize;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPagesize() {
            return pagesize;
        }

        public static class InfoBean {
            public int unpaid_count;
            public int unshipped_count;

            public int getUnpaid_count() {
                return unpaid_count;
            }

            public int getUnshipped_count() {
                return unshipped_count;
            }
        }

        public static class ListBean {
            public String order_id;
            public String atime;
            /**
             * A numeric status code, with status_name holding its text, so screens can show the
             * name without mapping the number.
             */
            public int status;
            public String status_name;
            public String product_name;
            public String class_name;
            public String image;
            /**
             * Prices are strings in the JSON and stay text here; any arithmetic needs parsing
             * first.
             */
            public String unit_price;
            public int product_count;
            public String order_price;
            /**
             * The integer flags are copied as received. A key missing from the JSON leaves the
             * field at 0.
             */
            public int refundstatus;
            public int can_sendout;
            public int is_auction;

            public String getOrder_id() {
                return order_id;
            }

            public String getAtime() {
                return atime;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getImage() {
                return image;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public int getProduct_count() {
                return product_count;
            }

            public String getOrder_price() {
                return order_price;
            }

            public int getRefundstatus() {
                return refundstatus;
            }

            public int getCan_sendout() {
                return can_sendout;
            }

            public int getIs_auction() {
                return is_auction;
            }
        }
    }
}
