// Stands in for the shop backend's system (push) messages.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MessagesApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/messages/pushRecord", r -> r.page(r.seller().messages, false));
        routes.put("shop/messages/detail", r -> {
            JSONObject m = Req.find(r.seller().messages, "taskid", r.p("id"));
            m.put("is_read", 1);
            return m;
        });
    }
}
