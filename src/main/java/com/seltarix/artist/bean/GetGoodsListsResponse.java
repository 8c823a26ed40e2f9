/*
 * Maps one page of goods list results: Data holds page, pagesize and an ArrayList of entries. Each
 * entry has an id, name, HTML description, begin and end time strings, a price, a begin timestamp,
 * image URLs, a class id, flags and an offer count. The fields are plain public values with no
 * accessors or checks.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.ArrayList;

public class GetGoodsListsResponse extends BaseResult {
    /**
     * page" : 1,"pagesize":20,"list":[{"id":"362","name":"真迹","description":"<p>微微一笑<\/p>","char":"张","btime":"","etime":"","current_price":"5000","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"361","name":"书法","description":"<p>几册几册几册几册安安静静哈哈哈哈红红火火<\/p>","char":"n","btime":"2017-11-10 12:00:00","etime":"2017-11-13 12:00:00","current_price":"1","btimestamp":1510286400,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"2","offer_count":"2","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"360","name":"书法～","description":"<p>[表情][表情][表情]表情[表情][表情]<\/p>","char":"s","btime":"","etime":"","current_price":"66","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"359","name":"liu","description":"<p>态度大大方法但是对方是氛围氛围<\/p>","char":"l","btime":"","etime":"","current_price":"11","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"47","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"358","name":"书法","description":"<p>哈哈哈哈和会活动现场好像好像好像好像哈哈哈哈<\/p>","char":"s","btime":"","etime":"","current_price":"5","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"356","name":"收到回复后","description":"<p>嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟<\/p>","char":"s","btime":"","etime":"","current_price":"666","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"}]}
     */
    public DataBean Data;

    /**
     * page and pagesize echo the request; with no total in the payload, a list shorter than
     * pagesize is the only visible sign of a final page.
     */
    public static class DataBean {
        /**
         * page" : 1
         * pagesize : 20
         * list : [{"id":"362","name":"真迹","description":"<p>微微一笑</p>","char":"张","btime":"","etime":"","current_price":"5000","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"361","name":"书法","description":"<p>几册几册几册几册安安静静哈哈哈哈红红火火</p>","char":"n","btime":"2017-11-10 12:00:00","etime":"2017-11-13 12:00:00","current_price":"1","btimestamp":1510286400,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"2","offer_count":"2","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"360","name":"书法～","description":"<p>[表情][表情][表情]表情[表情][表情]</p>","char":"s","btime":"","etime":"","current_price":"66","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"359","name":"liu","description":"<p>态度大大方法但是对方是氛围氛围</p>","char":"l","btime":"","etime":"","current_price":"11","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"47","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"358","name":"书法","description":"<p>哈哈哈哈和会活动现场好像好像好像好像哈哈哈哈</p>","char":"s","btime":"","etime":"","current_price":"5","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"},{"id":"356","name":"收到回复后","description":"<p>嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟嘟</p>","char":"s","btime":"","etime":"","current_price":"666","btimestamp":0,"image":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg","classid":"46","shop_recomend":"0","status":"1","offer_count":"0","product_url":"http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg"}]
         */

        public int page;
        public int pagesize;
        /**
         * An ArrayList, not a List, so callers can pass it where an ArrayList is required; it is
         * null if the payload lacks list.
         */
        public ArrayList<ListBean> list;

        /**
         * Number-like values arrive quoted in the sample, for example id as the text 362 and
         * current_price as the text 5000. id, current_price, classid, shop_recomend, status and
         * offer_count are declared int, so the mapper has to convert the strings, and non-numeric
         * text in any of them fails to parse.
         */
        public static class ListBean {
            /**
             * id : 362
             * name : 真迹
             * description : <p>微微一笑</p>
             * char : 张
             * btime :
             * etime :
             * current_price : 5000
             * btimestamp : 0
             * image : http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg
             * classid : 46
             * shop_recomend : 0
             * status : 1
             * offer_count : 0
             * product_url : http://shop.test.example//jm_4/product/bf/6b/ae/1509674372_800x600.jpg
             */

            public int id;
            public String name;
            /**
             * description carries HTML such as a paragraph tag, so it needs an HTML-aware display.
             */
            public String description;
            /**
             * Several sample entries send btime and etime as empty text, so check for that before
             * parsing them. btimestamp is a separate int and is never derived from btime here.
             */
            public String btime;
            public String etime;
            /**
             * current_price is an int, unlike the decimal-string prices of the fixed goods list.
             */
            public int current_price;
            public int btimestamp;
            /**
             * image and product_url are separate fields, although the sample gives them the same
             * URL.
             */
            public String image;
            public int classid;
            /**
             * shop_recomend and status are raw int codes compared as numbers, and offer_count is a
             * plain int count.
             */
            public int shop_recomend;
            public int status;
            public int offer_count;
            public String product_url;
        }
    }
}
