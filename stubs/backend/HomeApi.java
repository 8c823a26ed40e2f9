// Stands in for the shop backend's home dashboard and business news.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class HomeApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/index/home", r -> {
            Seller s = r.seller();
            JSONObject artist = Req.row("shop_id", s.userid, "shop_name", s.shopName, "shop_img", r.attachUrl(s.logo),
                    "shop_url", ShopApi.shopUrl(r, s), "lasttime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.lasttime * 1000)),
                    "hits", s.hits, "visitor", s.visitor, "follows", s.follows);
            JSONObject orders = Req.row("total_order_num", s.orders.size(),
                    "payment_order_num", r.state.where(s.orders, o -> o.getIntValue("status") == 1).size(),
                    "deliver_order_num", r.state.where(s.orders, o -> o.getIntValue("status") == 2).size(),
                    "refund_order_num", r.state.where(s.orders, OrdersApi::inRefund).size());
            List<JSONObject> works = new ArrayList<>();
            for (JSONObject p : r.state.where(s.products, p -> p.getIntValue("status") == 1)) {
                works.add(Req.row("product_id", p.get("id"), "product_img", p.get("image")));
            }
            return Req.row("artist_data", artist, "order_data", orders, "news_data", r.state.news.subList(0, Math.min(3, r.state.news.size())),
                    "artwork_data", works, "is_authentication", s.status, "is_naming", s.naming);
        });
        routes.put("shop/news/getNewsList", r -> {
            r.seller();
            return r.page(r.state.news, true);
        });
    }
}
