// Stands in for the shop backend's artist identity verification.
package backend;

import java.util.Map;

class ArtistApi {
    private static final String[] EXPERTISE = {"国画", "书法", "油画", "水彩", "版画", "雕塑", "摄影", "装置", "插画", "漫画", "其他"};

    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/artist/sendArtistCode", r -> {
            r.seller();
            if (!r.p("mobile").matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            r.state.newCode(r.p("mobile"));
            return r.ok("验证码已发送", null);
        });
        routes.put("shop/artist/checkVerfyCode", r -> {
            r.seller();
            r.state.checkCode(r.p("mobile"), r.p("verifycode"), false);
            return null;
        });
        routes.put("shop/artist/EssentialInformation", r -> {
            Seller s = r.seller();
            String nickname = r.need("nickname", "请输入艺术家姓名");
            String userimg = r.need("userimg", "请上传头像");
            if (!r.state.attachments.containsKey(userimg) && !userimg.equals(s.artist == null ? "" : s.artist.getString("userimg"))) throw Req.fail("头像不存在，请重新上传");
            String[] codes = r.need("expertise", "请选择擅长领域").split(",");
            if (codes.length > 3) throw Req.fail("擅长领域最多选择3个");
            StringBuilder names = new StringBuilder();
            for (String code : codes) {
                int i = code.trim().matches("\\d{1,2}") ? Integer.parseInt(code.trim()) - 1 : -1;
                if (i < 0 || i >= EXPERTISE.length) throw Req.fail("擅长领域不正确");
                names.append(names.length() > 0 ? "," : "").append(EXPERTISE[i]);
            }
            String province = r.p("province"), city = r.p("city");
            if (!province.matches("\\d{1,9}") || !city.matches("\\d{1,9}")) throw Req.fail("请选择所在地区");
            r.state.checkCode(r.p("mobile"), r.p("verifycode"), true);
            s.artist = Req.row("aid", s.userid, "nickname", nickname, "userimg", Integer.parseInt(userimg), "userimg_url", r.attachUrl(userimg),
                    "graduated", r.p("graduated"), "apprentice", r.p("apprentice"),
                    "province", Integer.parseInt(province), "province_name", r.state.regions.getOrDefault(province, province),
                    "city", Integer.parseInt(city), "city_name", r.state.regions.getOrDefault(city, city),
                    "expertise", r.p("expertise"), "expertise_name", names.toString(), "mobile", r.p("mobile"), "reason", null);
            if (s.status == 2) {
                s.updating_status = "0";
            } else {
                s.status = 1;
            }
            s.artist.put("status", s.status);
            return r.ok("提交成功，请等待审核", null);
        });
        routes.put("shop/artist/PersonalInformation", r -> {
            Seller s = r.seller();
            if (s.artist == null) throw Req.fail("尚未提交认证信息");
            return Req.row("status", String.valueOf(s.status), "updating_status", s.updating_status, "artist", s.artist);
        });
        routes.put("shop/user/getUserStatus", r -> {
            Seller s = r.seller();
            return Req.row("status", s.status, "type", s.type);
        });
    }
}
