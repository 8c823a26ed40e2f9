// Stands in for the shop backend: one seller account with its shop, money and rows.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Seller {
    public int userid;
    public String mobile, password, payPassword = "", regid = "", weixin = "", iconurl = "";
    public String shopName = "", description = "";
    /** attachment ids, "0" = none */
    public String logo = "0", background = "0", videoid = "0", videoimg = "0";
    /** 0 until the shop has been named */
    public int naming;
    public String alipay = "";
    /** bound bank card {name, identification, mobile, bank, branch, card_number}, null = none */
    public JSONObject card;
    public BigDecimal balance = BigDecimal.ZERO, cash_withdrawal = BigDecimal.ZERO, settlement = BigDecimal.ZERO;
    /** artist verification: 0 none, 1 in review, 2 verified, 3 rejected; application in artist */
    public int status;
    public String updating_status = "1";
    public JSONObject artist;
    public int type, hits, visitor, follows;
    /** previous login, Unix seconds */
    public long lasttime;
    /** set by updateMobile: the next updatePassword may omit the old password */
    public boolean mobileChanged;
    public final List<JSONObject> orders = new ArrayList<>(), auctions = new ArrayList<>(), products = new ArrayList<>(),
            groups = new ArrayList<>(), messages = new ArrayList<>(), movements = new ArrayList<>(), topics = new ArrayList<>(),
            album = new ArrayList<>(), exhibitors = new ArrayList<>(), prizes = new ArrayList<>(), publishes = new ArrayList<>(),
            feedback = new ArrayList<>();
}
