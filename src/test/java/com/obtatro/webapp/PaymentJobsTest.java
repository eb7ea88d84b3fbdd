/*
 * Drives the payment screens under Robolectric against the backend inherited from AppTest, and
 * checks both what the user sees and what the backend state records. Before each test, logIn fills
 * CommonField from the backend's first user. Each test then opens ChoosePayWayActivity with a
 * serialized UnifiedPayRequestPojo, or ChoosePayWayActivity2 with a Js2AppPayPlatformPojo, picks a
 * way, confirms and follows the channel screen that gets started. PayTask.setPaidForTest decides
 * whether Alipay reports success, and unpaid resets it and UriHelper.baseWSUrl after every test.
 * Outcomes are read from the backend lists payOrders, payBills, payNotes and phyExamOrders, where
 * the tests read "1" as paid and "0" as unpaid.
 */
package com.obtatro.webapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.webapp.alipay.AlipayPayActivity;
import com.obtatro.webapp.alipay.AlipayPayActivity2;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.Login;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity2;
import com.obtatro.webapp.health.unifiedpayment.TransactionModuel;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayOrderPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayOrderRequestPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppPayPlatformPojo;
import com.obtatro.webapp.health.weblayout.ui.WebOneActivity;
import com.obtatro.webapp.wxapi.WXEntryActivity;
import com.obtatro.webapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Payment: choosing a pay way, building the order, the channels' answers and the order calls. */
public class PaymentJobsTest extends AppTest {

    /**
     * Two bills totalling 95.50. refusedBillsAndUnionPayOpenNoChannel marks payBills entry 0 paid
     * and expects the refusal to name B1001, so the bill order here must match the backend's list.
     */
    private static final String BILLS = "{\"orgId\":\"h01\",\"order_cost\":\"95.50\",\"startModul\":\"mz\","
            + "\"orderItems\":[{\"bill_num\":\"B1001\"},{\"bill_num\":\"B1002\"}]}";
    /**
     * A physical-exam order of 280.00 with no items, handed to the page bridge as the argument of
     * its PhysicalPay function.
     */
    private static final String EXAM = "{\"orgId\":\"h01\",\"order_cost\":\"280.00\",\"startModul\":\"tj\","
            + "\"orderId\":\"TJ3001&31\",\"orderItems\":[]}";
    /**
     * The page order for ChoosePayWayActivity2. Its orderTypeContent and totalPrice are the texts
     * that the chooser must show.
     */
    private static final String NOTE = "{\"orderNum\":\"N2001\",\"orderType\":\"1\",\"orderTypeContent\":\"预约挂号\","
            + "\"totalPrice\":\"20.00\"}";
    /**
     * Text a channel screen shows once a payment has gone through. Tests poll for it instead of
     * waiting a fixed time.
     */
    private static final String PAID = "支付结束，请稍后到记录列表查看支付结果";

    /** The logged-in user as the login screen leaves it. */
    @Before
    public void logIn() {
        // The user is taken from the backend state, so sysUsr holds the same fields the backend
        // answers with later.
        JSONObject u = backend.state().getJSONArray("users").getJSONObject(0);
        CommonField.login = JSON.parseObject("{\"user_id\":\"u1001\",\"login_token\":\"t1\"}", Login.class);
        CommonField.sysUsr = JSON.parseObject(u.toJSONString(), User.class);
        // baseUser and sysUsr refer to one instance, so a change made through either is seen
        // through both.
        CommonField.baseUser = CommonField.sysUsr;
    }

    /**
     * JUnit builds a new instance for every test, so this holds the static URL as it was before
     * the test changed it.
     */
    private final String chatUrl = UriHelper.baseWSUrl;

    @After
    public void unpaid() {
        // The paid flag is static. Without this reset, a test that sets it would make later Alipay
        // tests see a paid answer.
        PayTask.setPaidForTest(false);
        UriHelper.baseWSUrl = chatUrl;
    }

    /** ChoosePayWayActivity as the page's jsInvokeOriFunction starts it. */
    private static ChoosePayWayActivity choosePayWay(String order, String mzjf) {
        // The order JSON becomes a Serializable UnifiedPayRequestPojo under "request_pojo", and
        // mzjf carries the title the screen shows, e.g. "门诊缴费". setup() runs the lifecycle through
        // resume, so the views can be clicked at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePayWayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_pojo", JsonUtil.getPojo(UnifiedPayRequestPojo.class, order));
        intent.putExtras(bundle);
        intent.putExtra("mzjf", mzjf);
        return Robolectric.buildActivity(ChoosePayWayActivity.class, intent).setup().get();
    }

    /** ChoosePayWayActivity2 as PayPlatformModule.callPay starts it. */
    private static ChoosePayWayActivity2 choosePayWay2() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePayWayActivity2.class);
        // payParam is the page's order parsed from NOTE. No other extra is put on the intent.
        intent.putExtra("payParam", JsonUtil.getPojo(Js2AppPayPlatformPojo.class, NOTE));
        return Robolectric.buildActivity(ChoosePayWayActivity2.class, intent).setup().get();
    }

    /**
     * The i-th object of a named list in the backend state, e.g. state("payOrders", 0) is the
     * first order created.
     */
    private JSONObject state(String list, int i) {
        return backend.state().getJSONArray(list).getJSONObject(i);
    }

    private int orders() {
        // Zero means no order was ever created.
        return backend.state().getJSONArray("payOrders").size();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Chooses the way, pays, and opens the channel's screen that ChoosePayWayActivity hands on to. */
    private static <T extends Activity> T pay(ChoosePayWayActivity choose, int way) {
        // Ways are chosen by clicking their row. The confirm button then acts on whichever row was
        // clicked last.
        click(choose, way);
        click(choose, R.id.confirm_pay);
        // The chooser is awaited until it finishes, so the channel screen it handed on to has
        // already been started when follow looks for it. The caller's declared type fixes T.
        idleUntil(choose::isFinishing);
        return follow(choose);
    }

    @Test
    public void outpatientAlipayUnpaidLeavesTheOrderUnpaid() {
        ChoosePayWayActivity choose = choosePayWay(BILLS, "门诊缴费");
        assertTrue(texts(choose).containsAll(asList("门诊缴费", "95.50")));
        // With no way chosen, confirming only toasts and creates no order.
        click(choose, R.id.confirm_pay);
        assertEquals("请先选择一种支付方式", ShadowToast.getTextOfLatestToast());
        // Choosing Alipay after WeChat clears the WeChat check, so only one way is ever selected.
        click(choose, R.id.ll_wechat);
        click(choose, R.id.ll_alipay);
        assertTrue(choose.findViewById(R.id.alipay_check).isSelected());
        assertFalse(choose.findViewById(R.id.wechat_check).isSelected());
        // The paid flag is still false here, so Alipay answers as if the user cancelled.
        AlipayPayActivity ali = pay(choose, R.id.ll_alipay);
        // The order is recorded before the channel answers: payType ALI, the full cost and both
        // bills in their given order.
        JSONObject order = state("payOrders", 0);
        assertEquals("ALI", order.getString("payType"));
        assertEquals("95.50", order.getString("order_cost"));
        assertEquals("B1002", order.getJSONArray("orderItems").getJSONObject(1).getString("bill_num"));
        idleUntil(() -> texts(ali).contains("您已取消支付"));
        // The completion panel stays hidden when the payment is cancelled.
        assertEquals(View.GONE, ali.findViewById(R.id.rl_pay_complete).getVisibility());
        assertEquals("0", state("payOrders", 0).getString("buy_state"));
        // A cancelled payment leaves both the order and its first bill unpaid.
        assertFalse(state("payBills", 0).getBooleanValue("paid"));
    }

    @Test
    public void physicalExamFromThePagePaidWithAlipayIsReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        UriHelper.baseWSUrl = "wss://127.0.0.1:9/chat"; // the chat server is not tested here
        WebOneActivity shell = Robolectric.buildActivity(WebOneActivity.class).setup().get();
        WebView web = shell.findViewById(R.id.web_layout);
        ((CommonJsInteraction) shadowOf(web).getJavascriptInterface("android")).jsInvokeOriFunction(EXAM, "PhysicalPay");
        // The bridge has already loaded payComplete() into the page, before any payment is made.
        assertEquals("javascript:payComplete()", shadowOf(web).getLastLoadedUrl());
        // The bridge hands on to ChoosePayWayActivity, which follow takes from the shell's started
        // intents.
        ChoosePayWayActivity choose = follow(shell);
        assertTrue(texts(choose).containsAll(asList("体检项目缴费", "280.00")));
        // Set only once the chooser is open, so the Alipay answer it affects is the one for this
        // order.
        PayTask.setPaidForTest(true);
        AlipayPayActivity ali = pay(choose, R.id.ll_alipay);
        JSONObject exam = state("phyExamOrders", 0);
        // The exam record is updated asynchronously, so it is polled until payState turns "1".
        idleUntil(() -> "1".equals(exam.getString("payState")));
        assertEquals("1", state("payOrders", 0).getString("buy_state"));
        // jiaoYiHao ties the exam record to the payOrder that paid it: both carry the same
        // orderId.
        assertEquals(state("payOrders", 0).getString("orderId"), exam.getString("jiaoYiHao"));
        assertEquals("1", exam.getString("payType"));
        assertTrue(texts(ali).contains(PAID));
        // The button id is used as spelled. Clicking it closes the Alipay screen.
        click(ali, R.id.btn_pay_cpmplete);
        assertTrue(ali.isFinishing());
    }

    @Test
    public void refusedBillsAndUnionPayOpenNoChannel() {
        // Marking the first bill paid makes the backend refuse the whole order, naming B1001.
        state("payBills", 0).put("paid", true);
        ChoosePayWayActivity outpatient = choosePayWay(BILLS, "门诊缴费");
        click(outpatient, R.id.ll_alipay);
        click(outpatient, R.id.confirm_pay);
        idleUntil(() -> "账单已缴费：B1001".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ChoosePayWayActivity hospital = choosePayWay(BILLS, "住院缴费");
        // The UnionPay row checks qmf_check, but confirming only toasts that the way is
        // unsupported.
        click(hospital, R.id.ll_unionpay);
        assertTrue(hospital.findViewById(R.id.qmf_check).isSelected());
        click(hospital, R.id.confirm_pay);
        idleUntil(() -> "暂不支持该支付方式".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the refused order nor the unsupported way created a payOrder.
        assertEquals(0, orders());
        assertFalse(outpatient.isFinishing() || hospital.isFinishing());
        assertNull(shadowOf(hospital).getNextStartedActivity());
    }

    @Test
    public void appPayWithoutAnOrderOpensAndRequestsNothing() {
        // The intent carries no request_pojo, so the chooser has no order to pay.
        ChoosePayWayActivity choose = Robolectric.buildActivity(ChoosePayWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoosePayWayActivity.class)).setup().get();
        click(choose, R.id.ll_wechat);
        // Confirming without an order starts nothing and keeps the screen open.
        click(choose, R.id.confirm_pay);
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertFalse(choose.isFinishing());
        // imageView is the screen's way out: clicking it finishes the chooser.
        click(choose, R.id.imageView);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void weChatFindsNoAppSoTheOrderStaysUnpaid() {
        // The WeChat way still records the order, with payType WX, before the channel screen
        // opens.
        WXPayEntryActivity wx = pay(choosePayWay(BILLS, "住院缴费"), R.id.ll_wechat);
        assertEquals("WX", state("payOrders", 0).getString("payType"));
        // With no WeChat app on the device, the screen shows this message and never asks WeChat to
        // pay.
        assertTrue(texts(wx).contains("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本"));
        assertEquals("0", state("payOrders", 0).getString("buy_state"));
        // WXEntryActivity, started without any intent data, stays open.
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertFalse(share.isFinishing());
    }

    /** The channel screen ChoosePayWayActivity2 started for its result, opened. */
    private static ShadowActivity.IntentForResult started(ChoosePayWayActivity2 choose) {
        // The chooser starts the channel screen for a result, so the test waits for that start,
        // not for the chooser to finish.
        idleUntil(() -> shadowOf(choose).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(choose).getNextStartedActivityForResult();
        // Request code 108 is the one the chooser uses. receiveResult later answers with the same
        // intent.
        assertEquals(108, next.requestCode);
        return next;
    }

    @Test
    public void pageOrderPaidWithWeChatIsReportedOnlyOnWeChatsAnswer() {
        ChoosePayWayActivity2 choose = choosePayWay2();
        click(choose, R.id.ll_wechat);
        click(choose, R.id.confirm_pay);
        ShadowActivity.IntentForResult next = started(choose);
        // PayFrom carries WeChat's pay request as JSON. Its package field is "Sign=WXPay", the
        // value the WeChat app-pay request uses.
        assertEquals("Sign=WXPay", JSON.parseObject(next.intent.getStringExtra("PayFrom")).getString("package"));
        // The WeChat screen is built from the chooser's intent, as the system would start it.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, next.intent).setup().get();
        // WeChat has not answered: nothing goes back, and the order stays unpaid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wx).getResultCode());
        assertEquals("0", state("payOrders", 0).getString("buy_state"));
        // WeChat's answer that the payment went through, which only this test's own call gives here.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // onResp with errCode 0 is WeChat's success answer. It sets the result that goes back to
        // the chooser.
        wx.onResp(paid);
        // Robolectric does not route results between activities built separately, so the WeChat
        // screen's result is handed back by hand.
        shadowOf(choose).receiveResult(next.intent, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
        idleUntil(choose::isFinishing);
        // Only after the chooser gets WeChat's answer are both the order and the page's note
        // marked paid.
        assertEquals("1", state("payOrders", 0).getString("buy_state"));
        assertEquals("1", state("payNotes", 0).getString("state"));
    }

    @Test
    public void pageOrderUnpaidWithAlipayIsNotReported() {
        ChoosePayWayActivity2 choose = choosePayWay2();
        assertTrue(texts(choose).containsAll(asList("预约挂号", "20.00")));
        click(choose, R.id.ll_alipay);
        click(choose, R.id.confirm_pay);
        // The Alipay screen opened from the chooser's started intent, with the paid flag left
        // false.
        AlipayPayActivity2 ali = Robolectric.buildActivity(AlipayPayActivity2.class, started(choose).intent).setup().get();
        idleUntil(() -> texts(ali).contains("您已取消支付"));
        assertEquals("ALI", state("payOrders", 0).getString("payType"));
        assertEquals("0", state("payOrders", 0).getString("buy_state"));
        // Without a success answer, the page's note is not reported paid.
        assertEquals("0", state("payNotes", 0).getString("state"));
        // On a cancelled payment the Alipay screen stays open, showing the cancellation.
        assertFalse(ali.isFinishing());
    }

    @Test
    public void pageOrderPaidWithAlipayIsReported() {
        ChoosePayWayActivity2 choose = choosePayWay2();
        click(choose, R.id.ll_alipay);
        // Set before confirming, so the Alipay screen that confirm starts reads it as paid.
        PayTask.setPaidForTest(true);
        click(choose, R.id.confirm_pay);
        ShadowActivity.IntentForResult next = started(choose);
        AlipayPayActivity2 ali = Robolectric.buildActivity(AlipayPayActivity2.class, next.intent).setup().get();
        idleUntil(() -> texts(ali).contains(PAID));
        // On success the screen shows an AlertDialog.
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The note is still unpaid here: it is reported only once the chooser receives the
        // channel's result.
        assertEquals("0", state("payNotes", 0).getString("state"));
        // The positive button finishes the Alipay screen and leaves its result for the chooser.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(ali::isFinishing);
        // The result is handed back by hand, as in the WeChat case.
        shadowOf(choose).receiveResult(next.intent, shadowOf(ali).getResultCode(), shadowOf(ali).getResultIntent());
        idleUntil(choose::isFinishing);
        assertEquals("1", state("payOrders", 0).getString("buy_state"));
        assertEquals("1", state("payNotes", 0).getString("state"));
    }

    @Test
    public void payOrdersAreListedAndAPaidOrderIsRefundedOnce() {
        PayTask.setPaidForTest(true);
        // A paid inpatient order, so there is something to list and refund.
        pay(choosePayWay(BILLS, "住院缴费"), R.id.ll_alipay);
        idleUntil(() -> "1".equals(state("payOrders", 0).getString("buy_state")));
        String id = state("payOrders", 0).getString("orderId");
        List<Object> results = new ArrayList<>();
        // The module is used without any screen. Each answer, whether success, fail or error, adds
        // one entry to results, so the size of the list counts the answers received.
        TransactionModuel module = new TransactionModuel(RuntimeEnvironment.getApplication());
        module.setCallback(new AbsModule.OnCallback() {
            public void onSuccess(int key, Object data) { results.add(data); }
            public void onFail(int key, Object data) { results.add("fail " + data); }
            public void onError(int key, Object data) { results.add("error " + data); }
        });
        // Asks for paid orders (buy_state "1") not yet refunded (refund_state "0"), first page of
        // up to 10.
        PayOrderRequestPojo query = new PayOrderRequestPojo();
        query.setUser_id("u1001");
        query.setBuy_state("1");
        query.setRefund_state("0");
        query.setPage(1);
        query.setRows(10);
        module.getPayOrder(query);
        idleUntil(() -> results.size() == 1);
        @SuppressWarnings("unchecked")
        List<PayOrderPojo> paid = (List<PayOrderPojo>) results.get(0);
        assertEquals(1, paid.size());
        assertEquals("ALI", paid.get(0).getPay_way());
        assertEquals(1, paid.get(0).getBuy_state());
        // Paying the order marked its bills paid, here the second bill B1002.
        assertTrue(state("payBills", 1).getBooleanValue("paid"));
        module.orderRefund("u1001", id);
        idleUntil(() -> results.size() == 2);
        // The refund answer comes back as a JSON string with success 0. The order is flagged
        // refunded, and its bill becomes unpaid again.
        assertEquals(0, JSON.parseObject((String) results.get(1)).getIntValue("success"));
        assertEquals("1", state("payOrders", 0).getString("refund_state"));
        assertFalse(state("payBills", 1).getBooleanValue("paid"));
        // A second refund through orderRefundSign is refused with "订单已退款", so an order is refunded
        // only once.
        module.orderRefundSign("u1001", id);
        idleUntil(() -> results.size() == 3);
        assertEquals("订单已退款", JSON.parseObject((String) results.get(2)).getString("msg"));
        // The same query now finds nothing, because the order's refund_state is no longer "0".
        module.getPayOrder(query);
        idleUntil(() -> results.size() == 4);
        assertTrue(((List<?>) results.get(3)).isEmpty());
    }
}
