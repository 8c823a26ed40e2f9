/*
 * Maps one page of fixed-price goods: Data holds page, pagesize and an ArrayList of product
 * entries. Each entry carries identity, name, image references, price, stock counts, flags and a
 * creation time string. Nothing here computes or validates anything; values are stored as the
 * field types declare.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.ArrayList;

public class GetFixedGoodsListResponse extends BaseResult {
    /**
     * {"page":1,"pagesize":20,"list":[{"id":1,"productname":"修复产品2","productdesc":null,"productimg":"1_518893247_1510908198_90x90.jpg","image":"http://test.artist.example/podcenter/upDisplay.html?name=1_518893247_1510908198_90x90.jpg","product_url":"http://test.artist.example/podcenter/upDisplay.html?name=1_518893247_1510908198_90x90.jpg","saleprice":"2000.00","totalnum":1000,"stocknum":1239,"shop_recomend":0,"status":1,"atime":"2017-11-17 15:52:52","month_sales":0,"private_chat":0},{"id":2,"productname":"艺术品特卖休宁碣石砚","productdesc":null,"productimg":"1_254741892_1510893483_90x90.jpg","image":"http://test.artist.example/podcenter/upDisplay.html?name=1_254741892_1510893483_90x90.jpg","product_url":"http://test.artist.example/podcenter/upDisplay.html?name=1_254741892_1510893483_90x90.jpg","saleprice":"2000.00","totalnum":333,"stocknum":333,"shop_recomend":0,"status":1,"atime":"2017-11-17 11:44:53","month_sales":0,"private_chat":0},{"id":3,"productname":"艺术品特卖休宁碣石砚","productdesc":null,"productimg":"1_174468807_1510892365_90x90.jpg","image":"http://test.artist.example/podcenter/upDisplay.html?name=1_174468807_1510892365_90x90.jpg","product_url":"http://test.artist.example/podcenter/upDisplay.html?name=1_174468807_1510892365_90x90.jpg","saleprice":"2000.00","totalnum":333,"stocknum":333,"shop_recomend":0,"status":1,"atime":"2017-11-17 11:26:06","month_sales":0,"private_chat":0},{"id":4,"productname":"aaaaa","productdesc":null,"productimg":"","saleprice":"44.00","totalnum":44,"stocknum":44,"shop_recomend":0,"status":1,"atime":"2017-11-09 18:42:14","month_sales":0,"private_chat":0},{"id":5,"productname":"五更","productdesc":null,"productimg":"1_1221357730_1510312505_90x90.jpg","image":"http://test.artist.example/podcenter/upDisplay.html?name=1_1221357730_1510312505_90x90.jpg","product_url":"http://test.artist.example/podcenter/upDisplay.html?name=1_1221357730_1510312505_90x90.jpg","saleprice":"64.00","totalnum":9,"stocknum":9,"shop_recomend":0,"status":1,"atime":"2017-11-10 14:42:24","month_sales":0,"private_chat":0},{"id":6,"productname":"古代英雄人物画像 孔融一门站","productdesc":null,"productimg":"","saleprice":"888.00","totalnum":99,"stocknum":99,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:06:30","month_sales":0,"private_chat":0},{"id":7,"productname":"宋人经典 白描Iu0026nbsp;","productdesc":null,"productimg":"","saleprice":"66.00","totalnum":33,"stocknum":33,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:09:05","month_sales":0,"private_chat":0},{"id":8,"productname":"古代英雄人物画像 孟母教子","productdesc":null,"productimg":"","saleprice":"888.00","totalnum":88,"stocknum":88,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:13:20","month_sales":0,"private_chat":0},{"id":9,"productname":"石头 玉石","productdesc":null,"productimg":"","saleprice":"888.00","totalnum":88,"stocknum":88,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:16:41","month_sales":0,"private_chat":0},{"id":10,"productname":"古代英雄人物画像 包拯","productdesc":null,"productimg":"","saleprice":"90.00","totalnum":99,"stocknum":99,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:19:37","month_sales":0,"private_chat":0},{"id":11,"productname":"古典文人绘画 人物","productdesc":null,"productimg":"","saleprice":"9.00","totalnum":999,"stocknum":999,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:24:54","month_sales":0,"private_chat":0},{"id":12,"productname":"情画","productdesc":null,"productimg":"","saleprice":"888.00","totalnum":66,"stocknum":66,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:27:34","month_sales":0,"private_chat":0},{"id":13,"productname":"鸟  花鸟","productdesc":null,"productimg":"","saleprice":"9.00","totalnum":999,"stocknum":999,"shop_recomend":0,"status":1,"atime":"2017-11-14 15:30:17","month_sales":0,"private_chat":0},{"id":14,"productname":"系列作品--会议地点","productdesc":null,"productimg":"","saleprice":"301.00","totalnum":11,"stocknum":11,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:45:53","month_sales":0,"private_chat":0},{"id":15,"productname":"清代山水名人书法  文征明","productdesc":null,"productimg":"","saleprice":"10000.00","totalnum":10,"stocknum":10,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:45:47","month_sales":0,"private_chat":0},{"id":16,"productname":"清 乾隆 刻斐然机制盖碗  56.71  上海拍卖行  套","productdesc":null,"productimg":"","saleprice":"10000.00","totalnum":10,"stocknum":10,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:45:34","month_sales":0,"private_chat":0},{"id":17,"productname":"明 崇祯 描漆扇形眉筒  2.345  上海拍卖行  个","productdesc":null,"productimg":"","saleprice":"10000.00","totalnum":10,"stocknum":10,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:45:22","month_sales":0,"private_chat":0},{"id":18,"productname":"方形绢素小品","productdesc":null,"productimg":"","saleprice":"10000.00","totalnum":10,"stocknum":10,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:45:06","month_sales":0,"private_chat":0},{"id":19,"productname":"系列作品三--会场环境","productdesc":null,"productimg":"","saleprice":"301.00","totalnum":11,"stocknum":11,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:44:57","month_sales":0,"private_chat":0},{"id":20,"productname":"清代花鸟人物山水名家   朱熊","productdesc":null,"productimg":"","saleprice":"1000.00","totalnum":10,"stocknum":10,"shop_recomend":0,"status":1,"atime":"2017-11-14 19:43:46","month_sales":0,"private_chat":0}]}
     **/

    public DataBean Data;

    /**
     * page and pagesize echo the paging request; no total count is present, so comparing
     * list.size() with pagesize is the only size hint this class offers.
     */
    public static class DataBean {

        public int page;
        public int pagesize;
        /**
         * Declared as ArrayList rather than List, so it can be handed straight to code that needs
         * an ArrayList; it is null unless the payload supplies it.
         */
        public ArrayList<ListBean> list;

        /**
         * One product entry; every field is public and mutable, with no accessors.
         */
        public static class ListBean {


            /**
             * id : 1
             * productname : 修复产品2
             * productdesc : null
             * productimg : 1_518893247_1510908198_90x90.jpg
             * image : http://test.artist.example/podcenter/upDisplay.html?name=1_518893247_1510908198_90x90.jpg
             * product_url : http://test.artist.example/podcenter/upDisplay.html?name=1_518893247_1510908198_90x90.jpg
             * saleprice : 2000.00
             * totalnum : 1000
             * stocknum : 1239
             * shop_recomend : 0
             * status : 1
             * atime : 2017-11-17 15:52:52
             * month_sales : 0
             * private_chat : 0
             */

            public int id;
            public String productname;
            /**
             * productdesc is null in every sample entry, so guard it before use.
             */
            public String productdesc;
            /**
             * productimg is a bare file name, while image and product_url hold full URLs built on
             * it in the sample. Entries whose productimg is empty omit those two keys, which
             * leaves image and product_url null.
             */
            public String productimg;
            public String image;
            public String product_url;
            /**
             * saleprice is a decimal string such as 2000.00, so parse it before arithmetic or
             * sorting (BigDecimal keeps the cents exact). Comparing the strings would put 888.00
             * after 10000.00, because the character 8 sorts after 1.
             */
            public String saleprice;
            /**
             * totalnum and stocknum are independent ints; nothing here keeps one within the other.
             */
            public int totalnum;
            public int stocknum;
            /**
             * shop_recomend, status and private_chat are raw int codes that callers compare to
             * numbers.
             */
            public int shop_recomend;
            public int status;
            /**
             * atime is a text timestamp with seconds and is not parsed; sorting by it relies on
             * its fixed-width format.
             */
            public String atime;
            /**
             * month_sales is an int count stored as sent.
             */
            public int month_sales;
            public int private_chat;

        }
    }
}
