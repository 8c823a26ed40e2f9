// Stands in for the shop backend's goods management: auction items, fixed-price artworks and their groups.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

class GoodsApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/auction/list", r -> {
            String type = r.p("type");
            return r.page(r.state.where(r.seller().auctions, a -> {
                int status = a.getIntValue("status");
                return type.equals("7") ? status >= 5 : type.equals(String.valueOf(status));
            }), false);
        });
        routes.put("shop/auction/hide", r -> change(r, r.seller().auctions, a -> {
            if (a.getIntValue("status") != 1) throw Req.fail("只有预展中的拍品可以下架");
            a.put("status", 6);
        }, "下架成功"));
        routes.put("shop/auction/recomend", r -> change(r, r.seller().auctions, a -> a.put("shop_recomend", 1), "已推荐到橱窗"));
        routes.put("shop/auction/delete", r -> {
            List<JSONObject> auctions = r.seller().auctions;
            return change(r, auctions, auctions::remove, "删除成功");
        });
        routes.put("shop/product/list", r -> {
            boolean onSale = !r.p("status").equals("2");
            List<JSONObject> rows = r.state.where(r.seller().products, p -> (p.getIntValue("status") == 1) == onSale);
            rows.sort(r.p("sort").equals("2") ? Comparator.comparing((JSONObject p) -> -p.getIntValue("month_sales"))
                    : Comparator.comparing((JSONObject p) -> p.getString("atime")).reversed());
            return r.page(rows, false);
        });
        routes.put("shop/product/hide", r -> change(r, r.seller().products, p -> p.put("status", 8), "下架成功"));
        routes.put("shop/product/show", r -> change(r, r.seller().products, p -> {
            if (p.getIntValue("status") != 8) throw Req.fail("该作品不能上架");
            p.put("status", 1);
        }, "上架成功"));
        routes.put("shop/product/recomend", r -> change(r, r.seller().products, p -> p.put("shop_recomend", 1), "已推荐到橱窗"));
        routes.put("shop/product/delete", r -> {
            List<JSONObject> products = r.seller().products;
            return change(r, products, products::remove, "删除成功");
        });
        routes.put("shop/product/group/list", r -> {
            Seller s = r.seller();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.groups) {
                JSONObject row = g.clone();
                row.put("product_counts", r.state.where(s.products, p -> p.getIntValue("groupid") == g.getIntValue("id")).size());
                rows.add(row);
            }
            JSONObject data = r.page(rows, false);
            data.put("no_group_counts", r.state.where(s.products, p -> p.getIntValue("groupid") == 0).size());
            return data;
        });
        routes.put("shop/product/group/add", r -> {
            Seller s = r.seller();
            String name = r.p("name");
            if (name.isEmpty() || name.length() > 20) throw Req.fail("分组名称为1-20个字");
            for (JSONObject g : s.groups) if (g.getString("name").equals(name)) throw Req.fail("分组名称已存在");
            s.groups.add(Req.row("id", r.state.nextId(), "name", name, "artistid", s.userid, "sort", 1, "isdeleted", 0));
            return r.ok("添加成功", null);
        });
        routes.put("shop/product/group/delete", r -> {
            Seller s = r.seller();
            JSONObject g = Req.find(s.groups, "id", r.p("ids"));
            s.groups.remove(g);
            for (JSONObject p : s.products) if (p.getIntValue("groupid") == g.getIntValue("id")) p.put("groupid", 0);
            return r.ok("删除成功", null);
        });
    }

    /** Applies change to each row named in ids (comma list); answers an empty list. */
    private static Object change(Req r, List<JSONObject> rows, Consumer<JSONObject> change, String info) {
        List<JSONObject> picked = new ArrayList<>();
        for (String id : r.need("ids", "请选择商品").split(",")) picked.add(Req.find(rows, "id", id.trim()));
        for (JSONObject o : picked) change.accept(o);
        return r.ok(info, new ArrayList<>());
    }
}
