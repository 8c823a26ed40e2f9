// Stands in for the shop backend: everything it holds in memory, loaded at start from the seed file backend/seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class State {
    public final List<Seller> sellers = new CopyOnWriteArrayList<>();
    /** session token → seller */
    public final Map<String, Seller> sessions = new ConcurrentHashMap<>();
    /** mobile → the last verification code sent to it */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** attachid → {attachid, attachpath, name}; the bytes are in files under attachpath */
    public final Map<String, JSONObject> attachments = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<JSONObject> news = new CopyOnWriteArrayList<>(), versions = new CopyOnWriteArrayList<>();
    /** region code → name (for the artist's province and city), from the app's own src/main/assets/address.json (the repo is the working directory) */
    public final Map<String, String> regions = new HashMap<>();
    final String origin;
    private final JSONObject eachSeller;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    State(String origin) throws IOException {
        this.origin = origin;
        JSONObject seed;
        try (InputStream in = State.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            if (in == null) throw new IOException("backend/seed.json not on the class path");
            // seed images are plain pictures this server draws under /seed/
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"seed/", "\"" + origin + "/seed/"));
        }
        eachSeller = seed.getJSONObject("each_seller");
        copy(seed.getJSONArray("news"), news, "newsid");
        copy(seed.getJSONArray("versions"), versions, "id");
        for (Object o : JSON.parseArray(Files.readString(Path.of("src/main/assets/address.json")))) {
            JSONObject province = (JSONObject) o;
            regions.put(province.getString("provincecode"), province.getString("provincename"));
            for (Object c : province.getJSONArray("cities")) regions.put(((JSONObject) c).getString("citycode"), ((JSONObject) c).getString("cityname"));
        }
        for (int i = 0; i < seed.getJSONArray("sellers").size(); i++) {
            JSONObject s = seed.getJSONArray("sellers").getJSONObject(i);
            Seller seller = newSeller(s.getString("mobile"), s.getString("password"));
            seller.artist = s.getJSONObject("artist");
            seller.status = s.getIntValue("status");
            seller.shopName = s.getString("shopName");
            seller.naming = s.getIntValue("naming");
        }
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    /** Copies seed rows (deeply) into to, giving each a fresh id under idKey; returns old id → new id. */
    private Map<String, Integer> copy(JSONArray from, List<JSONObject> to, String idKey) {
        Map<String, Integer> newIds = new HashMap<>();
        if (from == null) return newIds;
        for (int i = 0; i < from.size(); i++) {
            JSONObject row = JSON.parseObject(from.getJSONObject(i).toJSONString());
            int id = nextId();
            newIds.put(row.getString(idKey), id);
            row.put(idKey, id);
            to.add(row);
        }
        return newIds;
    }

    /** Stores a new seller; what only buyers and the operator create for a shop comes from the seed's each_seller. */
    public Seller newSeller(String mobile, String password) {
        Seller s = new Seller();
        s.userid = nextId();
        s.mobile = mobile;
        s.password = password;
        s.shopName = "艺术家" + mobile.substring(Math.max(0, mobile.length() - 4)) + "的店";
        s.balance = eachSeller.getBigDecimal("balance");
        s.cash_withdrawal = eachSeller.getBigDecimal("cash_withdrawal");
        s.settlement = eachSeller.getBigDecimal("settlement");
        s.hits = eachSeller.getIntValue("hits");
        s.visitor = eachSeller.getIntValue("visitor");
        s.follows = eachSeller.getIntValue("follows");
        s.lasttime = java.time.Instant.now().getEpochSecond();
        copy(eachSeller.getJSONArray("orders"), s.orders, "order_id");
        copy(eachSeller.getJSONArray("messages"), s.messages, "taskid");
        copy(eachSeller.getJSONArray("movements"), s.movements, "id");
        copy(eachSeller.getJSONArray("auctions"), s.auctions, "id");
        Map<String, Integer> groupIds = copy(eachSeller.getJSONArray("groups"), s.groups, "id");
        copy(eachSeller.getJSONArray("products"), s.products, "id");
        for (JSONObject a : s.auctions) a.put("product_url", origin + "/dist/auction/detail?id=" + a.get("id"));
        for (JSONObject p : s.products) {
            p.put("product_url", origin + "/dist/product/detail?id=" + p.get("id"));
            p.put("groupid", groupIds.getOrDefault(p.getString("groupid"), 0));
        }
        sellers.add(s);
        return s;
    }

    public Seller seller(String mobile) {
        for (Seller s : sellers) if (s.mobile.equals(mobile)) return s;
        return null;
    }

    /** Generates, keeps and prints a new code for mobile; an earlier one stops being valid. */
    String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[backend] verification code for " + mobile + ": " + code);
        return code;
    }

    /** Refuses a wrong or old code; consume makes it unusable afterwards. */
    void checkCode(String mobile, String code, boolean consume) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw Req.fail("验证码错误");
        if (consume) codes.remove(mobile);
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) if (keep.test(o)) out.add(o);
        return out;
    }
}
