// Stands in for the shop backend: one API request (its parameters and session) and the helpers handlers share.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Req {
    static final int PAGE_SIZE = 10;

    /** Computes the Data of one API path; throws Fail for any other StatusCode. */
    public interface Handler {
        Object handle(Req r);
    }

    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    final State state;
    final Map<String, String> params;
    final String token;
    final String origin;
    String info = "";

    Req(State state, Map<String, String> params, String token, String origin) {
        this.state = state;
        this.params = params;
        this.token = token;
        this.origin = origin;
    }

    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    int num(String name) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A required parameter. */
    String need(String name, String info) {
        if (p(name).isEmpty()) throw fail(info);
        return p(name);
    }

    Seller seller() {
        Seller s = token == null ? null : state.sessions.get(token);
        if (s == null) throw new Fail(1102, "登录已失效，请重新登录");
        return s;
    }

    static Fail fail(String info) {
        return new Fail(400, info);
    }

    /** Sets the Info of a successful answer and returns data. */
    Object ok(String info, Object data) {
        this.info = info;
        return data;
    }

    String url(String attachpath) {
        return attachpath == null || attachpath.isEmpty() ? "" : origin + "/" + attachpath;
    }

    /** URL of an uploaded attachment by id, "" when there is none. */
    String attachUrl(Object attachid) {
        JSONObject a = state.attachments.get(String.valueOf(attachid));
        return a == null ? "" : url(a.getString("attachpath"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** One page of rows from the page parameter (1-based, or 0-based): page, pagesize, end (0 on the last page), list. */
    JSONObject page(List<JSONObject> rows, boolean zeroBased) {
        int page = Math.max(num("page"), zeroBased ? 0 : 1);
        int from = (page - (zeroBased ? 0 : 1)) * PAGE_SIZE;
        List<JSONObject> list = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) list.add(rows.get(i));
        return row("page", page, "pagesize", PAGE_SIZE, "end", from + PAGE_SIZE < rows.size() ? 1 : 0, "list", list);
    }

    /** The row of rows whose key equals the parameter's value. */
    static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject o : rows) if (o.getString(key).equals(value)) return o;
        throw fail("记录不存在");
    }

    /** Images of comma-separated attachment ids as [{url}]. */
    List<JSONObject> images(String ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) list.add(row("id", id.trim(), "url", attachUrl(id.trim())));
        return list;
    }
}
