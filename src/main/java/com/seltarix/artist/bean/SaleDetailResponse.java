/*
 * Maps the sale order detail response. Data is private and reached through getData and setData.
 * Inside it, DataBean keeps the order number, time strings, order type, expiry seconds and
 * countdown text, shipping fields, product and buyer fields, and a list of logistics entries, all
 * behind plain getters and setters. Nothing is computed: each getter returns its stored field
 * unchanged, which is null for unset strings and lists and 0 for unset ints.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class SaleDetailResponse extends BaseResult {

    /**
     * Status : 0
     * Message :
     * Data : {"ordernum":"15305944587a99e22b154021","creattime":"2018-07-03 15:20","ordertype":2,"paystatus":1,"paytime":"2018-07-03 15:20","ftime":"","ctime":"2018-07-03 15:20","cltime":"","cotime":"","total":"220.00","expiresecond":259189,"lefttime":"3天0小时","expresstype":"","expressno":"","remark":"","is_send":1,"artinfo":"WTYZJ[01]","product_name":"示例作品","prodprice":10000,"stocknum":220,"productimg":"1_913227212_1528364774_50x50.jpg","member_name":"","address_name":"","mobile":"","logistics":[]}
     */

    private DataBean Data;

    /**
     * Returns null if the payload had no Data object.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Replaces Data; passing null clears it.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * ordernum : 15305944587a99e22b154021
         * creattime : 2018-07-03 15:20
         * ordertype : 2
         * paystatus : 1
         * paytime : 2018-07-03 15:20
         * ftime :
         * ctime : 2018-07-03 15:20
         * cltime :
         * cotime :
         * total : 220.00
         * expiresecond : 259189
         * lefttime : 3天0小时
         * expresstype :
         * expressno :
         * remark :
         * is_send : 1
         * artinfo : WTYZJ[01]
         * product_name : 示例作品
         * prodprice : 10000
         * stocknum : 220
         * productimg : 1_913227212_1528364774_50x50.jpg
         * member_name :
         * address_name :
         * mobile :
         * logistics : []
         */

        private String ordernum;
        /**
         * creattime, paytime, ftime, ctime, cltime and cotime are unparsed text. Several are empty
         * in the sample, so check for empty text before parsing any of them.
         */
        private String creattime;
        /**
         * ordertype is a raw int code.
         */
        private int ordertype;
        private String paytime;
        private String ftime;
        private String ctime;
        private String cltime;
        private String cotime;
        /**
         * expiresecond is an int count of seconds and lefttime is a ready-made display string.
         * Nothing here keeps the two consistent, so a caller running its own countdown must derive
         * the text from expiresecond; for example, 259189 seconds is 11 seconds short of three
         * days, that is 2 days 23 h 59 min 49 s.
         */
        private int expiresecond;
        private String lefttime;
        /**
         * expresstype and expressno are strings that are empty in the sample, and they are
         * independent of the logistics list.
         */
        private String expresstype;
        private String expressno;
        private String remark;
        /**
         * is_send is an int flag returned as is.
         */
        private int is_send;
        private String artinfo;
        private String product_name;
        /**
         * prodprice and stocknum are ints, while other responses here carry prices as decimal
         * strings.
         */
        private int prodprice;
        private int stocknum;
        /**
         * productimg is a bare file name in the sample, not a full URL.
         */
        private String productimg;
        /**
         * member_name, address_name and mobile may arrive empty, as in the sample, so display code
         * should handle empty text.
         */
        private String member_name;
        private String address_name;
        private String mobile;
        /**
         * The sample sends an empty array here. getLogistics returns the stored list itself, so
         * changes made through it alter this bean, and it returns null when the key was absent.
         */
        private List<LogisticsBean> logistics;

        public String getArtinfo() {
            return artinfo;
        }

        public void setArtinfo(String artinfo) {
            this.artinfo = artinfo;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getProdprice() {
            return prodprice;
        }

        public void setProdprice(int prodprice) {
            this.prodprice = prodprice;
        }

        public int getStocknum() {
            return stocknum;
        }

        public void setStocknum(int stocknum) {
            this.stocknum = stocknum;
        }

        public String getProductimg() {
            return productimg;
        }

        public void setProductimg(String productimg) {
            this.productimg = productimg;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getCreattime() {
            return creattime;
        }

        public void setCreattime(String creattime) {
            this.creattime = creattime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCltime() {
            return cltime;
        }

        public void setCltime(String cltime) {
            this.cltime = cltime;
        }

        public String getCotime() {
            return cotime;
        }

        public void setCotime(String cotime) {
            this.cotime = cotime;
        }

        public int getExpiresecond() {
            return expiresecond;
        }

        public void setExpiresecond(int expiresecond) {
            this.expiresecond = expiresecond;
        }

        public String getLefttime() {
            return lefttime;
        }

        public void setLefttime(String lefttime) {
            this.lefttime = lefttime;
        }

        public String getExpresstype() {
            return expresstype;
        }

        public void setExpresstype(String expresstype) {
            this.expresstype = expresstype;
        }

        public String getExpressno() {
            return expressno;
        }

        public void setExpressno(String expressno) {
            this.expressno = expressno;
        }

        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setLogistics(List<LogisticsBean> logistics) {
            this.logistics = logistics;
        }

        /**
         * One tracking entry with time and ftime strings, a context text and a location typed
         * Object, whose runtime type follows the JSON value.
         */
        public static class LogisticsBean {
            private String time;
            private String ftime;
            private String context;
            private Object location;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public Object getLocation() {
                return location;
            }

            public void setLocation(Object location) {
                this.location = location;
            }
        }
    }
}
