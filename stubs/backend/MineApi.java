// Stands in for the shop backend's "mine" tab and settings: profile header, security, bank card, Alipay, feedback.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MineApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/user/myCenter", r -> {
            Seller s = r.seller();
            String nickname = s.artist != null ? s.artist.getString("nickname") : s.shopName;
            return Req.row("nickname", nickname, "type", s.type, "artistid", s.userid, "userimg", r.attachUrl(s.logo), "lasttime", s.lasttime);
        });
        routes.put("shop/user/safetyCenter", r -> {
            Seller s = r.seller();
            return Req.row("mobile", s.mobile, "is_bind_mobile", s.mobile.isEmpty() ? 0 : 1, "is_bind_weixin", s.weixin.isEmpty() ? 0 : 1,
                    "is_set_password", s.password.isEmpty() ? 0 : 1, "is_bind_card", s.card == null ? 0 : 1,
                    "is_bind_alipay", s.alipay.isEmpty() ? 0 : 1, "is_pay_password", s.payPassword.isEmpty() ? 0 : 1);
        });
        routes.put("shop/user/checkBindStatus", r -> {
            Seller s = r.seller();
            return Req.row("is_bind_card", s.card == null ? 0 : 1, "is_bind_alipay", s.alipay.isEmpty() ? 0 : 1,
                    "is_pay_password", s.payPassword.isEmpty() ? 0 : 1);
        });
        routes.put("shop/user/feedback", r -> {
            Seller s = r.seller();
            s.feedback.add(0, Req.row("id", r.state.nextId(), "content", r.need("content", "请输入反馈内容"),
                    "imgid", r.p("imgid"), "videoid", r.p("videoid"), "atime", Req.now()));
            return r.ok("感谢您的反馈", null);
        });
        routes.put("shop/user/setPayPassword", r -> {
            Seller s = r.seller();
            if (!r.p("pay_password").matches("\\d{6}")) throw Req.fail("提现密码为6位数字");
            s.payPassword = r.p("pay_password");
            return r.ok("提现密码设置成功", null);
        });
        routes.put("shop/user/setAlipay", r -> {
            r.seller().alipay = r.need("alipay_number", "请输入支付宝账号");
            return r.ok("支付宝绑定成功", Req.row("is_success", 1));
        });
        routes.put("shop/user/setShopCard", r -> {
            Seller s = r.seller();
            JSONObject card = new JSONObject(true);
            for (String k : new String[]{"bank", "branch", "card_number", "name", "mobile", "identification"}) card.put(k, r.need(k, "请填写完整的银行卡信息"));
            s.card = card;
            return r.ok("银行卡绑定成功", Req.row("is_success", 1));
        });
        routes.put("shop/user/getMyCard", r -> {
            Seller s = r.seller();
            if (s.card == null) throw Req.fail("您还没有绑定银行卡");
            return s.card;
        });
        routes.put("shop/user/bindThird", r -> {
            Seller s = r.seller();
            String uid = r.need("uniqueid", "缺少微信标识");
            for (Seller o : r.state.sellers) if (o != s && o.weixin.equals(uid)) throw Req.fail("该微信已绑定其他账号");
            s.weixin = uid;
            s.iconurl = r.p("iconurl");
            return r.ok("微信绑定成功", null);
        });
    }
}
