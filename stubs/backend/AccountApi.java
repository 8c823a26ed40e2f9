// Stands in for the shop backend's account endpoints: codes, registration, login, password, mobile, app version.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Map;

class AccountApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/user/sendRegCode", r -> {
            String mobile = mobile(r);
            if (r.state.seller(mobile) != null) throw Req.fail("该手机号已注册，请直接登录");
            r.state.newCode(mobile);
            return r.ok("验证码已发送", null);
        });
        routes.put("shop/user/sendForgetCode", r -> {
            String mobile = mobile(r);
            if (r.state.seller(mobile) == null) throw Req.fail("该手机号未注册");
            r.state.newCode(mobile);
            return r.ok("验证码已发送", null);
        });
        routes.put("shop/user/sendBindMoblie", r -> {
            Seller s = r.seller();
            String mobile = mobile(r);
            Seller other = r.state.seller(mobile);
            if (other != null && other != s) throw Req.fail("该手机号已被其他账号绑定");
            r.state.newCode(mobile);
            return r.ok("验证码已发送", null);
        });
        routes.put("shop/user/checkVerifyCode", r -> {
            r.state.checkCode(mobile(r), r.p("verifycode"), false);
            return null;
        });
        routes.put("shop/user/register", r -> {
            String mobile = mobile(r);
            if (r.state.seller(mobile) != null) throw Req.fail("该手机号已注册");
            String pwd = newPassword(r, "userpwd", "reuserpwd");
            r.state.checkCode(mobile, r.p("verifycode"), true);
            r.state.newSeller(mobile, pwd);
            return r.ok("注册成功", null);
        });
        routes.put("shop/user/setNewPwd", r -> {
            Seller s = r.state.seller(mobile(r));
            if (s == null) throw Req.fail("该手机号未注册");
            String pwd = newPassword(r, "userpwd", "reuserpwd");
            r.state.checkCode(s.mobile, r.p("verifycode"), true);
            s.password = pwd;
            return r.ok("密码已重置，请登录", null);
        });
        routes.put("shop/user/login", r -> {
            Seller s = r.state.seller(r.p("mobile"));
            if (s == null || s.password.isEmpty() || !s.password.equals(r.p("password"))) throw Req.fail("手机号或密码错误");
            s.regid = r.p("regid");
            return r.ok("登录成功", session(r, s));
        });
        routes.put("shop/user/thirdLogin", r -> {
            String uid = r.need("uniqueid", "缺少微信标识");
            for (Seller s : r.state.sellers) if (s.weixin.equals(uid)) return r.ok("登录成功", session(r, s));
            throw Req.fail("该微信未绑定商家账号");
        });
        routes.put("shop/user/logout", r -> {
            r.seller();
            r.state.sessions.remove(r.token);
            return r.ok("已退出登录", new ArrayList<>());
        });
        routes.put("shop/user/updateMobile", r -> {
            Seller s = r.seller();
            String mobile = mobile(r);
            if (r.state.seller(mobile) != null) throw Req.fail("该手机号已被其他账号绑定");
            r.state.checkCode(mobile, r.p("verifycode"), true);
            s.mobile = mobile;
            s.mobileChanged = true;
            return r.ok("手机号已更换", null);
        });
        routes.put("shop/user/updatePassword", r -> {
            Seller s = r.seller();
            if (!(r.p("password").isEmpty() && s.mobileChanged) && !s.password.equals(r.p("password"))) throw Req.fail("原密码错误");
            s.password = newPassword(r, "new_password", "confirm_password");
            s.mobileChanged = false;
            return r.ok("密码修改成功", null);
        });
        routes.put("shop/version/index", r -> {
            JSONObject v = r.state.versions.get(r.state.versions.size() - 1);
            return Req.row("newversion", v.getString("newversion"), "versioncode", v.getString("versioncode"),
                    "url", r.origin + "/download/" + v.getString("file"), "content", v.getString("content"));
        });
    }

    private static String mobile(Req r) {
        if (!r.p("mobile").matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        return r.p("mobile");
    }

    private static String newPassword(Req r, String name, String repeat) {
        String pwd = r.p(name);
        if (pwd.length() < 6 || pwd.length() > 20) throw Req.fail("密码长度为6-20位");
        if (!pwd.equals(r.p(repeat))) throw Req.fail("两次输入的密码不一致");
        return pwd;
    }

    /** Opens a session for s (the server also sets it as the session cookie). */
    private static JSONObject session(Req r, Seller s) {
        String token = r.state.newToken();
        r.state.sessions.put(token, s);
        s.lasttime = java.time.Instant.now().getEpochSecond();
        return Req.row("session", token, "userid", s.userid, "mobile", s.mobile);
    }
}
