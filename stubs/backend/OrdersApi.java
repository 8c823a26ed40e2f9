// Stands in for the shop backend's orders: lists by tab, detail, receiver address, shipping.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrdersApi {
    private static final String[] CARRIERS = {"顺丰速运", "圆通快递", "申通快递", "中通快递", "韵达快递", "EMS", "天天快递", "宅急送", "平邮", "百世快递", "其他"};
    private static final String[] STATUS_NAMES = {"待付款", "待发货", "已发货", "已完成", "已取消"};

    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/order/list", r -> {
            Seller s = r.seller();
            String tab = r.p("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.orders) {
                int status = o.getIntValue("status");
                boolean keep = tab.isEmpty() || tab.equals("0") || (tab.equals("5") ? o.getIntValue("refundstatus") > 0 : tab.equals(String.valueOf(status)));
                if (!keep) continue;
                JSONObject row = o.clone();
                row.put("status_name", status >= 1 && status <= 5 ? STATUS_NAMES[status - 1] : "已关闭");
                row.put("can_sendout", status == 2 && !inRefund(o) ? 1 : 0);
                rows.add(row);
            }
            JSONObject data = r.page(rows, false);
            data.put("info", Req.row("unpaid_count", r.state.where(s.orders, o -> o.getIntValue("status") == 1).size(),
                    "unshipped_count", r.state.where(s.orders, o -> o.getIntValue("status") == 2).size()));
            return data;
        });
        routes.put("shop/order/detail", r -> {
            JSONObject o = Req.find(r.seller().orders, "order_id", r.p("id"));
            JSONObject d = Req.row("ordertype", o.get("status"), "productimg", o.get("image"), "product_name", o.get("product_name"),
                    "artinfo", o.get("artinfo"), "prodprice", o.get("unit_price"), "stocknum", o.get("product_count"),
                    "expresstype", o.get("expresstype"), "expressno", o.get("expressno"), "logistics", o.getJSONArray("logistics"),
                    "ordernum", o.get("ordernum"), "creattime", o.get("atime"), "paytime", o.get("paytime"), "ftime", o.get("ftime"),
                    "remark", o.get("remark"));
            d.putAll(address(o));
            return d;
        });
        routes.put("shop/order/address", r -> address(Req.find(r.seller().orders, "order_id", r.p("id"))));
        routes.put("shop/order/express", r -> {
            JSONObject o = Req.find(r.seller().orders, "order_id", r.p("id"));
            if (o.getIntValue("status") != 2 || inRefund(o)) throw Req.fail("该订单当前不能发货");
            int carrier = r.num("expresscompid");
            if (carrier < 1 || carrier > CARRIERS.length) throw Req.fail("请选择快递公司");
            String no = r.need("expressno", "请输入快递单号");
            o.put("status", 3);
            o.put("expresstype", CARRIERS[carrier - 1]);
            o.put("expressno", no);
            o.put("ftime", Req.now());
            JSONArray logistics = o.getJSONArray("logistics");
            logistics.add(0, Req.row("context", "卖家已发货，" + CARRIERS[carrier - 1] + " " + no, "time", Req.now()));
            return r.ok("发货成功", null);
        });
    }

    /** Refund requested or done (1 requested, 3 refunded; 2 refused and 4 closed no longer hold the order). */
    static boolean inRefund(JSONObject o) {
        int refund = o.getIntValue("refundstatus");
        return refund == 1 || refund == 3;
    }

    private static JSONObject address(JSONObject o) {
        return Req.row("member_name", o.getString("member_name"), "mobile", o.getString("mobile"), "address_name", o.getString("address_name"));
    }
}
