// Stands in for the shop backend's shop pages: header, profile, notice, QR code, album, posts, exhibitions, prizes, publications.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShopApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/index/index", r -> {
            Seller s = r.seller();
            return Req.row("avatar_url", r.attachUrl(s.logo), "shop_name", s.shopName, "summary", s.description, "status", s.status,
                    "artist_id", s.userid, "type", s.type, "shop_url", shopUrl(r, s),
                    "home_page", s.status == 2 ? "店铺已认证，顾客可以在店铺主页看到您的作品" : "店铺认证审核中");
        });
        routes.put("shop/index/qrCode", r -> {
            Seller s = r.seller();
            int width = r.num("width") > 0 ? r.num("width") : 300;
            return Req.row("url", r.origin + "/qrcode/" + s.userid + ".png?width=" + width, "shopname", s.shopName, "avatar", r.attachUrl(s.logo));
        });
        routes.put("shop/user/info", r -> {
            Seller s = r.seller();
            JSONObject video = r.state.attachments.get(s.videoid);
            return Req.row("logo", r.attachUrl(s.logo), "shop_name", s.shopName, "description", s.description, "article", String.valueOf(s.topics.size()),
                    "background_img", r.attachUrl(s.background), "videoid", s.videoid, "videoimg", s.videoimg,
                    "video_img", r.attachUrl(s.videoimg), "video_url", video == null ? "" : r.url(video.getString("attachpath")));
        });
        routes.put("shop/user/shopName", r -> {
            Seller s = r.seller();
            String name = r.p("name");
            if (name.isEmpty() || name.length() > 15) throw Req.fail("店铺名称为1-15个字");
            s.shopName = name;
            s.naming = 1;
            return r.ok("店铺名称已修改", null);
        });
        routes.put("shop/user/shopDesc", r -> {
            Seller s = r.seller();
            s.description = r.p("desc");
            // "" or "0" (what shop/user/info answers for no video) means no video
            s.videoid = r.p("videoid").isEmpty() || r.p("videoid").equals("0") ? "0" : attach(r, "videoid");
            s.videoimg = r.p("imgid").isEmpty() || s.videoid.equals("0") ? "0" : attach(r, "imgid");
            return r.ok("店铺公告已保存", null);
        });
        routes.put("shop/user/shopLogo", r -> {
            r.seller().logo = attach(r, "imgid");
            return r.ok("店铺头像已更新", null);
        });
        routes.put("shop/user/shopBackground", r -> {
            r.seller().background = attach(r, "imgid");
            return r.ok("店铺背景已更新", null);
        });
        routes.put("shop/artist/albumAdd", r -> {
            String id = attach(r, "imgs");
            r.seller().album.add(0, Req.row("id", r.state.nextId(), "attachid", id, "image", r.attachUrl(id)));
            return r.ok("上传成功", null);
        });
        routes.put("shop/artist/albumList", r -> {
            List<JSONObject> album = r.seller().album;
            JSONObject data = r.page(album, false);
            data.put("total", album.size());
            return data;
        });
        routes.put("shop/community/topicAdd", r -> {
            Seller s = r.seller();
            String type = r.p("type");
            List<String> imgs = new ArrayList<>(), video = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : r.p("ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            if (type.equals("1")) {
                for (String id : ids) imgs.add(r.attachUrl(attach(r, id, id)));
            } else if (type.equals("2")) {
                if (ids.size() != 2) throw Req.fail("请上传视频");
                for (String id : ids) video.add(r.attachUrl(attach(r, id, id)));
            } else if (type.equals("3")) {
                collect(r.p("content"), "<img[^>]*>", imgs);
                collect(r.p("content"), "(?s)<video.*?</video>", video);
            } else if (r.p("content").isEmpty()) {
                throw Req.fail("请输入内容");
            }
            Calendar c = Calendar.getInstance();
            s.topics.add(0, Req.row("topicid", r.state.nextId(), "info_type", r.num("info_type"), "type", r.num("type"),
                    "title", r.p("title"), "content", r.p("content"), "imgs", imgs, "video", video,
                    "time", Req.row("month", c.get(Calendar.MONTH) + 1, "day", c.get(Calendar.DAY_OF_MONTH),
                            "hour", c.get(Calendar.HOUR_OF_DAY), "minute", c.get(Calendar.MINUTE)),
                    "comnumber", 0, "hits", 0, "fabnumber", 0));
            return r.ok("发布成功", null);
        });
        routes.put("shop/community/topicList", r -> {
            // the list shows the text of the content; the stored HTML stays for the detail
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : r.seller().topics) {
                JSONObject row = t.clone();
                row.put("content", t.getString("content").replaceAll("<[^>]*>", ""));
                rows.add(row);
            }
            return r.page(rows, false);
        });
        routes.put("shop/community/topicDel", r -> remove(r, r.seller().topics, "topicid"));
        routes.put("shop/artist/exhibitorsAdd", r -> {
            checkEntry(r);
            r.seller().exhibitors.add(0, Req.row("id", r.state.nextId(), "exhibtime", r.p("time"), "exhibdesc", r.p("content"), "images", r.images(r.p("imgs"))));
            return r.ok("添加成功", null);
        });
        routes.put("shop/artist/exhibitorsList", r -> r.page(r.seller().exhibitors, false));
        routes.put("shop/artist/exhibitorsDel", r -> remove(r, r.seller().exhibitors, "id"));
        routes.put("shop/artist/prizeAdd", r -> {
            checkEntry(r);
            r.seller().prizes.add(0, Req.row("id", r.state.nextId(), "prizetime", r.p("time"), "eventname", r.p("content"),
                    "wininformation", "", "prizedesc", "", "images", r.images(r.p("imgs"))));
            return r.ok("添加成功", null);
        });
        routes.put("shop/artist/prizeList", r -> r.page(r.seller().prizes, false));
        routes.put("shop/artist/prizeDel", r -> remove(r, r.seller().prizes, "id"));
        routes.put("shop/artist/publishAdd", r -> {
            r.need("name", "请输入出版物名称");
            checkEntry(r);
            r.seller().publishes.add(0, Req.row("id", r.state.nextId(), "albumname", r.p("name"), "publishtime", r.p("time"),
                    "formation", r.p("content"), "images", r.images(r.p("imgs"))));
            return r.ok("添加成功", null);
        });
        routes.put("shop/artist/publishList", r -> r.page(r.seller().publishes, false));
        routes.put("shop/artist/publishDel", r -> remove(r, r.seller().publishes, "id"));
    }

    static String shopUrl(Req r, Seller s) {
        return r.origin + "/dist/artist/index?shopId=" + s.userid;
    }

    /** The attachment id in parameter name; refused when nothing was uploaded under it. */
    private static String attach(Req r, String name) {
        return attach(r, r.p(name), name);
    }

    private static String attach(Req r, String id, String what) {
        if (!r.state.attachments.containsKey(id)) throw Req.fail("文件不存在: " + what);
        return id;
    }

    private static void collect(String html, String regex, List<String> out) {
        Matcher m = Pattern.compile(regex).matcher(html);
        while (m.find()) out.add(m.group());
    }

    /** Checks time, content and images of an exhibition, prize or publication entry. */
    private static void checkEntry(Req r) {
        r.seller();
        r.need("time", "请选择时间");
        r.need("content", "请输入内容");
        r.images(r.p("imgs")).forEach(i -> attach(r, i.getString("id"), "imgs"));
    }

    private static Object remove(Req r, List<JSONObject> rows, String key) {
        rows.remove(Req.find(rows, key, r.p("id")));
        return r.ok("删除成功", null);
    }
}
