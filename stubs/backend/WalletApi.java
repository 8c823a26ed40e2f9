// Stands in for the shop backend's wallet: account figures, money movements, withdrawals.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

class WalletApi {
    static void register(Map<String, Req.Handler> routes) {
        routes.put("shop/balance/myAccount", r -> {
            Seller s = r.seller();
            return Req.row("balance", money(s.balance), "cash_withdrawal", money(s.cash_withdrawal), "settlement", money(s.settlement));
        });
        routes.put("shop/balance/capitalDetails", r -> r.page(r.seller().movements, true));
        routes.put("shop/balance/withdrawalApplication", r -> {
            Seller s = r.seller();
            if (s.payPassword.isEmpty()) throw Req.fail("请先设置提现密码");
            if (!s.payPassword.equals(r.p("pay_password"))) throw Req.fail("提现密码错误");
            String cardType = r.p("card_type");
            if (!cardType.equals("1") && !cardType.equals("2")) throw Req.fail("请选择提现方式");
            if (cardType.equals("1") ? s.card == null : s.alipay.isEmpty()) throw Req.fail(cardType.equals("1") ? "请先绑定银行卡" : "请先绑定支付宝");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.p("money"));
            } catch (NumberFormatException e) {
                throw Req.fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) throw Req.fail("请输入正确的提现金额");
            if (amount.compareTo(s.cash_withdrawal) > 0) throw Req.fail("提现金额不能超过可提现金额");
            s.cash_withdrawal = s.cash_withdrawal.subtract(amount);
            s.balance = s.balance.subtract(amount);
            s.movements.add(0, Req.row("id", r.state.nextId(), "type", 1, "money", money(amount), "atime", Req.now(),
                    "status", 1, "card_type", Integer.parseInt(cardType)));
            return r.ok("提现申请已提交", new ArrayList<>());
        });
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
