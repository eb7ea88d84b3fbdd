/*
 * Lets the user pick WeChat, Alipay or union pay for an order whose UnifiedPayRequestPojo arrives
 * in the launching intent, then places the order and hands off to a payment screen. initView wires
 * the clicks and reads the pay label mzjf and the request. onClick keeps the three check views and
 * the static CURRENT_STATE in step. On confirm, outpatient payments first ask
 * TransactionModuel.paymentJudgement whether payment is allowed, while every other label goes
 * straight to beforeOrder. beforeOrder fills the request with the logged-in user's details, calls
 * getOrderInfo, and starts WXPayEntryActivity or AlipayPayActivity with the returned order id and
 * signature.
 */
package com.obtatro.webapp.health.unifiedpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.alipay.AlipayPayActivity;
import com.obtatro.webapp.databinding.ActivityChoosepaywayBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.unifiedpayment.pojo.Payment;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePayWayActivity extends AbsActivity<ActivityChoosepaywayBinding> implements View.OnClickListener {
    public static final int INCONSUL_OUTPATIENT_PAY = 1;
    public static final int MY_APPOINTMENT_PAY = 2;
    public static final int APPOINTMENT_ORDER_PAY = 3;
    private ActivityChoosepaywayBinding mBinding;
    private UnifiedPayRequestPojo requestPojo;
    private String orderNum;//订单编号
    //微信、支付宝、银联支付标识
    private static final int STATE_PAY_WX = 1;
    private static final int STATE_PAY_ALIPAY = 2;
    private static final int STATE_PAY_QMF = 3;
    /**
     * Static, so the chosen method is shared by every instance of this screen and outlives it;
     * initView resets it to WeChat each time a screen opens.
     */
    private static int CURRENT_STATE = 0;
    private String orderCost;//支付总金额
    /**
     * Only stays empty when there is no intent, because getStringExtra returns null for a missing
     * extra; the "...".equals(mzjf) checks accept either.
     */
    private String mzjf="";// 缴费类型
    /**
     * Holds the data string of the last getOrderInfo response, which is then parsed again as JSON
     * for orderId and paymentResp.
     */
    private String responseData;
    /**
     * Loading dialog created in outpatient; on that route it stays up until the callbacks of
     * outpatient or beforeOrder dismiss it.
     */
    BuildBean buildBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choosepayway;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding = getBinding();
        // Set up before initView and before any click can reach showToast or showLoading.
        DialogUIUtils.init(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    //页面初始化
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, 0,false);
        mBinding.imageView.setOnClickListener(this);
        mBinding.llWechat.setOnClickListener(this);
        mBinding.llAlipay.setOnClickListener(this);
        mBinding.llUnionpay.setOnClickListener(this);
        mBinding.confirmPay.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            mzjf = intent.getStringExtra("mzjf");//缴费标识，如"门诊缴费"
            mBinding.jifeiTv.setText(mzjf);
            // The page's pay calls put a serializable "request_pojo" in the extras; "AppPay" opens
            // this screen with none, and then there is no order to pay.
            if (intent.getExtras() != null) {
                requestPojo = (UnifiedPayRequestPojo) intent.getExtras().getSerializable("request_pojo");
                // Appending "" turns the cost into text whatever type getOrder_cost returns.
                mBinding.tvPrice.setText( requestPojo.getOrder_cost() + "");
            }
        }
        // Only CURRENT_STATE is set here; the check views are not touched.
        CURRENT_STATE = STATE_PAY_WX;//默认选择微信支付

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row selects its own check view, clears the other two and records the matching
            // state, so after any tap exactly one view is selected and it agrees with
            // CURRENT_STATE.
            case R.id.ll_wechat:
                mBinding.wechatCheck.setSelected(true);
                mBinding.alipayCheck.setSelected(false);
                mBinding.qmfCheck.setSelected(false);
                CURRENT_STATE = STATE_PAY_WX;
                break;
            case R.id.ll_alipay:
                mBinding.wechatCheck.setSelected(false);
                mBinding.alipayCheck.setSelected(true);
                mBinding.qmfCheck.setSelected(false);
                CURRENT_STATE = STATE_PAY_ALIPAY;
                break;
            case R.id.ll_unionpay:
                mBinding.wechatCheck.setSelected(false);
                mBinding.alipayCheck.setSelected(false);
                mBinding.qmfCheck.setSelected(true);
                CURRENT_STATE = STATE_PAY_QMF;
                break;
            case R.id.confirm_pay:

                // Confirm needs a selected check view; with one selected but no request, the tap
                // does nothing.
                if (mBinding.wechatCheck.isSelected() == false && mBinding.alipayCheck.isSelected() == false && mBinding.qmfCheck.isSelected() == false) {
                    DialogUIUtils.showToast("请先选择一种支付方式");
                } else if (requestPojo != null) {
                    // Only the outpatient label goes through the server's permission check before
                    // the order is placed.
                    if ("门诊缴费".equals(mzjf)){
                        outpatient();
                    }else {
                        beforeOrder("","");
                    }
                }
                break;
            case R.id.imageView:
                finish();
                break;
            default:
                break;
        }
    }

    //门诊缴费判断是否允许支付
    public void outpatient() {
        // Pay type is set before the check so paymentJudgement sees the chosen method; a
        // CURRENT_STATE outside 1 to 3 leaves the earlier value in place.
        switch (CURRENT_STATE) {
            case STATE_PAY_WX:
                requestPojo.setPayType("WX");
                break;
            case STATE_PAY_ALIPAY:
                requestPojo.setPayType("ALI");
                break;
            case STATE_PAY_QMF:
                requestPojo.setPayType("UNION");
                break;
        }
        // On the allowed path this dialog is left open and is closed later by beforeOrder's
        // callbacks.
        buildBean = DialogUIUtils.showLoading(this, "正在提交...", false, true, true, false);
        buildBean.show();
        getModule(TransactionModuel.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                // Key 0 carries a Payment whose data "1" lets the flow go on to beforeOrder; key 1
                // carries a message string that is shown, and the flow ends there.
                if (key == 0) {
                    Payment model = (Payment) obj;
                    if (model.getData().equals("1")) {
                        beforeOrder("","");
                    }
                } else if (key == 1) {
                    String model = (String) obj;
                    DialogUIUtils.showToast(model);
                    DialogUIUtils.dismiss(buildBean);
                }
            }

            @Override
            public void onFail(int key, Object msg) {
                DialogUIUtils.showToast(msg + "");
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object msg) {
                DialogUIUtils.showToast("服务出错！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).paymentJudgement(requestPojo);
    }

    //预下单
    public void beforeOrder(String orderNo, String itemsTexts) {
        // CommonField.sysUsr must hold the logged-in user here; its id, name, ID number, sex and
        // phone are all copied into the request.
        requestPojo.setUser_id(CommonField.sysUsr.user_id);
        // Repeated from outpatient because non-outpatient payments reach this method directly.
        switch (CURRENT_STATE) {
            case STATE_PAY_WX:
                requestPojo.setPayType("WX");//支付方式：微信支付宝等
                break;
            case STATE_PAY_ALIPAY:
                requestPojo.setPayType("ALI");
                break;
            case STATE_PAY_QMF:
                requestPojo.setPayType("UNION");
                break;
        }
        requestPojo.setTransMethod("app");//交易方式
        requestPojo.setPersonName(CommonField.sysUsr.real_name);//用户姓名

        requestPojo.setPersonIdNo(CommonField.sysUsr.id_card);//用户身份证号
        // Sex "男" maps to "1" and any other value maps to "2"; for example, "女" gives "2".
        requestPojo.setPersonGender(CommonField.sysUsr.getSex().equals("男") ? "1" : "2");//用户性别
        // Falls back to the account's user_name when no phone is stored.
        if (CommonField.sysUsr.phone != null) {
            requestPojo.setPersonMobile(CommonField.sysUsr.phone);//用户手机号
        } else {
            requestPojo.setPersonMobile(CommonField.sysUsr.user_name);//用户手机号
        }
        getModule(TransactionModuel.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object object) {//业务正常返回结果
                // Dismissed first, so the dialog closes whether or not the response parses.
                DialogUIUtils.dismiss(buildBean);
                if (object != null) {
                    System.out.println(object.toString());
                    try {
                        // The response must be JSON with string fields data, success and msg; a
                        // missing field throws JSONException, which is only printed, and the user
                        // stays on this screen.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        responseData = jsonObject.getString("data");
                        String succes = jsonObject.getString("success");
                        String msg = jsonObject.getString("msg");

                        // The server message is shown only when success is "1"; parsing of data
                        // continues either way.
                        if ("1".equals(succes)) {
                            DialogUIUtils.showToast("" + msg);
                        }

                        // data is itself a JSON string; for example
                        // {"orderId":"A1","paymentResp":"s"} gives orderId A1, and s is passed on
                        // as PayFrom.
                        JSONObject responseDataJsonObject = new JSONObject(responseData);
                        String orderId = responseDataJsonObject.getString("orderId");
                        String zf = responseDataJsonObject.getString("paymentResp");//APP支付签名
                        // The WeChat and Alipay branches pass the order id, the payment signature
                        // and mzjf to the payment screen, then close this one. Union pay has no
                        // payment screen, so the user is told it is not supported.
                        switch (CURRENT_STATE) {
                            case STATE_PAY_WX://微信支付
                                Intent intent = new Intent(ChoosePayWayActivity.this, WXPayEntryActivity.class);
                                intent.putExtra("OrderNo", orderId);
                                intent.putExtra("PayFrom", zf);
                                intent.putExtra("mzjf", mzjf);
                                // Physical-exam payments also pass PayModule PHYSICAL along with
                                // the request's order ids and org id.
                                if ("体检项目缴费".equals(mzjf)) {
                                    intent.putExtra("PayModule", "PHYSICAL");
                                    intent.putExtra("orderids", requestPojo.getOrderId());
                                    intent.putExtra("orgid", requestPojo.getOrgId());
                                }
                                startActivity(intent);
                                // Closing the chooser means back from the payment screen does not
                                // return here.
                                finish();
                                break;
                            case STATE_PAY_ALIPAY://支付宝支付
                                Intent alipayIntent = new Intent(ChoosePayWayActivity.this, AlipayPayActivity.class);
                                alipayIntent.putExtra("OrderNo", orderId);
                                alipayIntent.putExtra("PayFrom", zf);
                                alipayIntent.putExtra("mzjf", mzjf);
                                if ("体检项目缴费".equals(mzjf)) {
                                    alipayIntent.putExtra("PayModule", "PHYSICAL");
                                    alipayIntent.putExtra("orderids", requestPojo.getOrderId());
                                    alipayIntent.putExtra("orgid", requestPojo.getOrgId());
                                }
                                startActivity(alipayIntent);
                                finish();
                                break;
                            case STATE_PAY_QMF://银联支付
                                DialogUIUtils.showToast("暂不支持该支付方式");
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int key, Object msg) {//网络异常
                // The failure message is shown as given, then the loading dialog is closed.
                DialogUIUtils.showToast("" + msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object msg) {//系统异常
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("预下单失败，请稍后重试。");
                // toString is called on msg, so this path expects a non-null message.
                System.out.println("RESULT===" + key + "ERROR===" + msg.toString());
            }
        }).getOrderInfo(requestPojo);
    }
}
