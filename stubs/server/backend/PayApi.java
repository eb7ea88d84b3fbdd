/*
 * Stand-in for the app's backend: the endpoints of the payment screens. Outpatient bills, request
 * notes and physical-exam orders are seeded; pay orders are built, marked paid, listed and refunded
 * in the state ("payOrders"). An order is marked paid only when the app reports its channel's paid
 * answer; the channels' stand-ins answer unpaid unless a test sets them. A parameter may come under
 * its own name or as "name&alias", as some of the app's calls send it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PayApi {

    private static final List<String> WAYS = Arrays.asList("WX", "ALI");

    private PayApi() {
    }

    static void register(Backend b) {
        b.api("webInVisting/paymentJudgement", p -> judge(b, p));
        b.api("webPay/buidOrder", p -> {
            // The screen reads this answer's data before its code: a refusal carries an empty one.
            JSONObject answer = (JSONObject) buildOrder(b, p);
            return answer.get("data") == null ? answer.fluentPut("data", "") : answer;
        });
        b.api("webPay/afterOrder", p -> paid(b, arg(p, "orderId")));
        b.api("webPay/updateOrderPayState", p -> paid(b, arg(p, "orderId")));
        b.api("webAppRequestNote/paySuccess", p -> paid(b, arg(p, "payCode")));
        b.api("webAppPhyExa/savePayResult", p -> savePayResult(b, p));
        b.api("webAppRequestNote/payRequest", p -> payRequest(b, p));
        b.api("webPay/getMyPayOrders", p -> myOrders(b, p));
        b.api("webPay/refundByOrderId", p -> refund(b, p));
    }

    /** data "1": the bills may be paid with that amount; "0" and the reason otherwise. */
    private static Object judge(Backend b, Map<String, Object> p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String num : arg(p, "bill_nums").split(",")) {
            JSONObject bill = find(b.state().getJSONArray("payBills"), "bill_num", num);
            if (bill == null || !bill.getString("orgId").equals(arg(p, "hosptialId"))) {
                return Backend.ok("0").fluentPut("msg", "账单不存在：" + num);
            }
            if (bill.getBooleanValue("paid")) {
                return Backend.ok("0").fluentPut("msg", "账单已缴费：" + num);
            }
            sum = sum.add(new BigDecimal(bill.getString("amount")));
        }
        BigDecimal amount = amount(arg(p, "pay_amount"));
        if (amount == null || sum.compareTo(amount) != 0) {
            return Backend.ok("0").fluentPut("msg", "缴费金额与账单不符");
        }
        return Backend.ok("1").fluentPut("msg", "可以缴费");
    }

    private static Object buildOrder(Backend b, Map<String, Object> p) throws Exception {
        if (b.userById(arg(p, "user_id")) == null) {
            return Backend.fail(1, "用户不存在");
        }
        BigDecimal cost = amount(arg(p, "order_cost"));
        if (cost == null || cost.signum() <= 0) {
            return Backend.fail(1, "订单金额有误");
        }
        Object items = p.containsKey("orderItems") ? p.get("orderItems") : new JSONArray();
        return newOrder(b, "PO", arg(p, "user_id"), cost, arg(p, "payType"), items, p, "orgId", "startModul",
                "transMethod", "personName", "personIdNo", "personGender", "personMobile");
    }

    private static Object payRequest(Backend b, Map<String, Object> p) throws Exception {
        JSONObject note = find(b.state().getJSONArray("payNotes"), "code", arg(p, "code"));
        if (note == null || !note.getString("user_id").equals(arg(p, "currentUserId"))) {
            return Backend.fail(1, "暂无该订单信息");
        }
        if ("1".equals(note.getString("state"))) {
            return Backend.fail(1, "该订单已支付");
        }
        Object answer = newOrder(b, "PR", note.getString("user_id"), new BigDecimal(note.getString("amount")),
                arg(p, "payType"), new JSONArray(), p, "NoteType");
        if (Integer.valueOf(0).equals(((JSONObject) answer).get("success"))) {
            JSONObject data = ((JSONObject) answer).getJSONObject("data");
            find(b.state().getJSONArray("payOrders"), "orderId", data.getString("orderId"))
                    .put("noteCode", note.getString("code"));
            ((JSONObject) answer).put("data", new JSONObject().fluentPut("payId", data.getString("orderId"))
                    .fluentPut("paymentResp", data.getString("paymentResp")));
        }
        return answer;
    }

    /** Stores an unpaid order and answers its id with what the chosen channel needs to pay it. */
    private static Object newOrder(Backend b, String prefix, String user, BigDecimal cost, String way,
                                   Object items, Map<String, Object> p, String... copied) throws Exception {
        if (!WAYS.contains(way)) {
            return Backend.fail(1, "暂不支持该支付方式");
        }
        JSONArray orders = b.state().getJSONArray("payOrders");
        String id = prefix + (10001 + orders.size());
        JSONObject order = new JSONObject(new LinkedHashMap<>()).fluentPut("orderId", id).fluentPut("user_id", user)
                .fluentPut("order_cost", cost.toPlainString()).fluentPut("payType", way)
                .fluentPut("orderItems", items).fluentPut("buy_state", "0").fluentPut("refund_state", "0");
        for (String key : copied) {
            order.put(key, arg(p, key));
        }
        orders.add(order);
        return Backend.ok(new JSONObject().fluentPut("orderId", id).fluentPut("paymentResp", paymentResp(way, id, cost)));
    }

    /** WeChat's pay parameters as JSON text, or Alipay's signed order string. */
    private static String paymentResp(String way, String id, BigDecimal cost) throws Exception {
        String nonce = Backend.md5(id + System.nanoTime()).substring(0, 16);
        if ("WX".equals(way)) {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", "wxstandin");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + Backend.md5(id).substring(0, 24));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", nonce);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the upper-case md5 of the map's toString form, which has braces and
            // comma-separated pairs and no merchant key. WeChat Pay instead signs the sorted
            // key=value pairs joined by &, with &key= and the merchant's API key appended, and
            // upper-cases the MD5 of that.
            req.put("sign", Backend.md5(req.toString()).toUpperCase());
            return JSON.toJSONString(req);
        }
        String content = "app_id=standin&biz_content=" + new JSONObject(new LinkedHashMap<>())
                .fluentPut("out_trade_no", id).fluentPut("total_amount", cost.toPlainString())
                .fluentPut("subject", "统一支付") + "&method=alipay.trade.app.pay&nonce=" + nonce;
        // The sign is a plain md5 of the content. Alipay instead signs its app order string with
        // the merchant's RSA private key and names the sign_type in the string.
        return content + "&sign=" + Backend.md5(content);
    }

    /** The app reports its channel's paid answer for the order (or pay id). */
    private static Object paid(Backend b, String id) {
        JSONObject order = find(b.state().getJSONArray("payOrders"), "orderId", id);
        if (order == null) {
            return Backend.fail(1, "订单不存在");
        }
        order.put("buy_state", "1");
        billsPaid(b, order, true);
        JSONObject note = find(b.state().getJSONArray("payNotes"), "code", order.getString("noteCode"));
        if (note != null) {
            note.put("state", "1");
        }
        return Backend.ok(null).fluentPut("msg", "支付成功");
    }

    private static void billsPaid(Backend b, JSONObject order, boolean paid) {
        if (order.get("orderItems") instanceof JSONArray) {
            for (Object item : order.getJSONArray("orderItems")) {
                JSONObject bill = find(b.state().getJSONArray("payBills"), "bill_num",
                        ((JSONObject) item).getString("bill_num"));
                if (bill != null) {
                    bill.put("paid", paid);
                }
            }
        }
    }

    private static Object savePayResult(Backend b, Map<String, Object> p) {
        JSONObject exam = find(b.state().getJSONArray("phyExamOrders"), "dingDanId", arg(p, "dingDanId"));
        if (exam == null || !exam.getString("dingDanBiangHao").equals(arg(p, "dingDanBiangHao"))
                || !exam.getString("jiGouId").equals(arg(p, "jiGouId"))) {
            return Backend.fail(1, "体检订单不存在");
        }
        for (String key : new String[] {"payState", "payDate", "payType", "jiaoYiHao"}) {
            exam.put(key, arg(p, key));
        }
        return Backend.ok(null);
    }

    private static Object myOrders(Backend b, Map<String, Object> p) {
        JSONArray all = new JSONArray();
        for (Object o : b.state().getJSONArray("payOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("user_id").equals(arg(p, "user_id"))
                    && (arg(p, "buy_state").isEmpty() || arg(p, "buy_state").equals(order.getString("buy_state")))
                    && (arg(p, "refund_state").isEmpty() || arg(p, "refund_state").equals(order.getString("refund_state")))) {
                all.add(((JSONObject) order.clone()).fluentPut("pay_way", order.getString("payType"))
                        .fluentPut("payWay", order.getString("payType")).fluentPut("buyState", order.getString("buy_state"))
                        .fluentPut("refundState", order.getString("refund_state")));
            }
        }
        int rows = amount(arg(p, "rows")) == null ? 0 : Integer.parseInt(arg(p, "rows"));
        int page = Math.max(1, amount(arg(p, "page")) == null ? 1 : Integer.parseInt(arg(p, "page")));
        int from = rows > 0 ? Math.min(all.size(), (page - 1) * rows) : 0;
        int to = rows > 0 ? Math.min(all.size(), from + rows) : all.size();
        return Backend.ok(new JSONArray(all.subList(from, to))).fluentPut("total", all.size());
    }

    private static Object refund(Backend b, Map<String, Object> p) {
        JSONObject order = find(b.state().getJSONArray("payOrders"), "orderId", arg(p, "orderId"));
        if (order == null || !order.getString("user_id").equals(arg(p, "user_id"))) {
            return Backend.fail(1, "订单不存在");
        }
        if (!"1".equals(order.getString("buy_state"))) {
            return Backend.fail(1, "订单未支付，不能退款");
        }
        if ("1".equals(order.getString("refund_state"))) {
            return Backend.fail(1, "订单已退款");
        }
        order.put("refund_state", "1");
        billsPaid(b, order, false);
        return Backend.ok(null).fluentPut("msg", "退款成功");
    }

    // ---------------------------------------------------------------- helpers

    /** The parameter under its name, or under "name&alias". */
    static String arg(Map<String, Object> p, String name) {
        if (p.containsKey(name)) {
            return Backend.str(p, name);
        }
        for (String key : p.keySet()) {
            if (key.startsWith(name + "&")) {
                return Backend.str(p, key);
            }
        }
        return "";
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
