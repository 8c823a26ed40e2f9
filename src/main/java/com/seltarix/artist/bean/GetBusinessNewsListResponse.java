/*
 * Maps a page of business news items: Data holds the item list and an int end value, and each item
 * has an id, title, image URL, HTML content, time string and hit count.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class GetBusinessNewsListResponse extends BaseResult {


    /**
     * Data : {"list":[{"newsid":61,"title":"恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,","imgurl":"http://test.artist.example//jm_4/product/c7/8c/9d/1510374739_368x578.jpg","content":"<p><br/><\/p>","atime":"2017-11-12","hits":2},{"newsid":1","title":"这是一条系统消息这是一条系统消息\r这是一条系统消息","imgurl":"http://test.artist.example//jm_4/product/c7/8c/9d/1510374739_368x578.jpg","content":"<p>这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息<\/p>","atime":"2017-11-04","hits":0}],"end":0}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * list : [{"newsid":61,"title":"恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,","imgurl":"http://test.artist.example//jm_4/product/c7/8c/9d/1510374739_368x578.jpg","content":"<p><br/><\/p>","atime":"2017-11-12","hits":2},{"newsid":1","title":"这是一条系统消息这是一条系统消息\r这是一条系统消息","imgurl":"http://test.artist.example//jm_4/product/c7/8c/9d/1510374739_368x578.jpg","content":"<p>这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息这是一条系统消息<\/p>","atime":"2017-11-04","hits":0}]
         * end : 0
         */

        public int end;
        /**
         * Each element is one news item, kept in the order the server sends.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * newsid : 61
             * title : 恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,恭喜成功入驻艺术家社区,
             * imgurl : http://test.artist.example//jm_4/product/c7/8c/9d/1510374739_368x578.jpg
             * content : <p><br/></p>
             * atime : 2017-11-12
             * hits : 2
             */

            public int newsid;
            public String title;
            public String imgurl;
            /**
             * content holds HTML markup, so it needs an HTML-aware view or parser to display.
             */
            public String content;
            /**
             * atime is a plain string and is never parsed into a date here.
             */
            public String atime;
            public int hits;
        }
    }
}
