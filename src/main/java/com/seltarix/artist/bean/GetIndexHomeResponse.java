package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class GetIndexHomeResponse extends BaseResult {

    public DataBean Data;

    /**
     * Holds four sections: artwork_data and news_data are lists, while artist_data and order_data
     * are single objects.
     */
    public static class DataBean {

        public List<ArtWorkData> artwork_data;

        public static class ArtWorkData {
            public int product_id;//	integer	产品ID
            public String product_img;//	string	产品图片
        }

        public ArtistDataBean artist_data;

        public static class ArtistDataBean {
            public int shop_id;//	integer	商店ID
            public String shop_name;//	string	商店名字
            public String shop_img;//	string	商店头像
            public String shop_url;//	string	商店头像URL
            public int visitor;//	integer	访客数
            public int hits;//	integer	点赞数
            public int follows;//	integer	粉丝数
            /**
             * lasttime is a string here, unlike the long lasttime in MyCenterResponse.
             */
            public String lasttime;// 	string	上次在线时间
        }

        public OrderDataBean order_data;

        public static class OrderDataBean {
            public int total_order_num;//	integer	订单总数
            public int payment_order_num;//	integer	待付款订单
            public int deliver_order_num;//	integer	待发货订单
            public int refund_order_num;//	integer	退款/售后订单
        }

        public List<NewsDataBean> news_data;

        public static class NewsDataBean {
            public int newsid;//	integer	新闻id
            public String title;//	string	标题
            public String imgurl;//	string	头像
            public String content;//	string	详情
            public String atime;//	string	发布时间
            public int hits;//	int	点赞数
        }

        /**
         * is_naming and is_authentication are int flags, not booleans.
         */
        public int is_naming;
        //1:请设置您在画萃上的ID 0:不提示
        public int is_authentication;
    }
}
