/*
 * Lets the user pick WeChat, Alipay or union pay for an order passed in from a web page, asks the
 * transaction module to pre-order it, then opens the matching payment screen. initView reads the
 * "payParam" extra and wires the clicks, onClick records the choice in CURRENT_STATE, and
 * confirming calls payRequest. When the WeChat or Alipay screen returns a pay code,
 * onActivityResult passes it to paySuccess, which reports it and closes the screen. beforeOrder is
 * a second pre-order path that builds requestPojo from the signed-in user and starts the payment
 * screen without waiting for a result.
 */
package com.obtatro.webapp.health.unifiedpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.alipay.AlipayPayActivity2;
import com.obtatro.webapp.databinding.ActivityChoosepayway2Binding;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayRequestOutPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppPayPlatformPojo;
import com.obtatro.webapp.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePayWayActivity2 extends AbsActivity<ActivityChoosepayway2Binding>implements View.OnClickListener{

    /**
     * View binding from the base class, cached in init; initView and onClick depend on it being
     * set first.
     */
    private ActivityChoosepayway2Binding mBinding;
    /**
     * Order data sent by the web page; while it is null, payRequest does nothing.
     */
    private Js2AppPayPlatformPojo payPojo;
    private String orderNum;
    private String orderCost;

    private UnifiedPayRequestPojo requestPojo;
    BuildBean buildBean;

    Context mContext;

    Activity mActivity;

    private String responseData;

    public final static int INCONSUL_OUTPATIENT_PAY = 0x01;//在线门诊缴费
    public final static int MY_APPOINTMENT_PAY = 0x02;//我的预约
    public final static int APPOINTMENT_ORDER_PAY = 0x03;//预约单挂号


    /**
     * The three values that the switches in onClick, payRequest and beforeOrder match on; a state
     * of 0 matches no case.
     */
    private static final int STATE_PAY_WX = 1;
    private static final int STATE_PAY_ALIPAY = 2;
    private static final int STATE_PAY_QMF = 3;

    /**
     * Static, so every instance shares it and it outlives any single screen in the process;
     * initView resets it to WeChat each time the activity starts.
     */
    private static int CURRENT_STATE = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choosepayway2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Binding and context fields are set before initView, which uses all of them.
        mBinding=getBinding();
        mContext=this;

        mActivity=this;

        // Sets up the dialog helper before any toast or loading dialog is shown.
        DialogUIUtils.init(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView(){
        StatusBarUtil.setStatusBarColor(mActivity, 0,false);
        mBinding.llWechat.setOnClickListener(this);
        mBinding.llAlipay.setOnClickListener(this);
        mBinding.llUnionpay.setOnClickListener(this);
        mBinding.confirmPay.setOnClickListener(this);

        //默认选中微信支付
        CURRENT_STATE = STATE_PAY_WX;

        Intent intent = getIntent();

        if(intent != null && intent.getExtras() != null){

            // A missing or differently typed "payParam" leaves payPojo null, so the price and
            // content fields stay unset and confirming makes no request.
            payPojo = (Js2AppPayPlatformPojo)intent.getExtras().getSerializable("payParam");//从Js过来的数据

            if(payPojo != null){
                mBinding.tvPrice.setText(payPojo.getTotalPrice());
                mBinding.tvPayModuleContent.setText(payPojo.getOrderTypeContent());
            }
        }
    }


    @Override
    protected void dataCallback(int result, Object obj) {

    }

    @Override
    public void onClick(View v) {
        // Each row click selects exactly one check view and sets the matching state, so the views
        // and CURRENT_STATE stay in step.
        switch (v.getId()){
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
                // Checks the views' selected state, not CURRENT_STATE, so the default WeChat state
                // alone does not start a payment.
                if(mBinding.wechatCheck.isSelected()||mBinding.alipayCheck.isSelected()||mBinding.qmfCheck.isSelected()){
                    payRequest();
                }else{
                    DialogUIUtils.showToast("请先选择一种支付方式");
                }

                break;
            default:
                break;
        }
    }

    public void payRequest() {

        if(payPojo != null){

            // The loading dialog is kept in the shared buildBean field so the callbacks can
            // dismiss it; a later call replaces it.
            buildBean = DialogUIUtils.showLoading(mContext, "正在提交...", false, true, true, false);
            buildBean.show();

            // Writes the chosen channel into payPojo before the request below reads it back with
            // getPayType; with state 0 no case matches and the type from the web page is kept.
            switch(CURRENT_STATE){
                case STATE_PAY_WX:
                    payPojo.setPayType(AppRunConfig.APP_PAY_WAY_WX);
                    break;
                case STATE_PAY_ALIPAY:
                    payPojo.setPayType(AppRunConfig.APP_PAY_WAY_ALIPAY);
                    break;
                case STATE_PAY_QMF:
                    payPojo.setPayType(AppRunConfig.APP_PAY_WAY_UNION);
                    break;
            }


            // The module callback shows the result: on success it opens the channel's screen, on
            // failure it shows a message, and in every case it closes the loading dialog.
            getModule(TransactionModuel.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int result, Object obj) {
                    DialogUIUtils.dismiss(buildBean);

                    // With a null result the dialog closes and nothing else happens.
                    if (obj != null) {
                        PayRequestOutPojo pojo = (PayRequestOutPojo) obj;
                        // The paymentResp value goes to WeChat as "PayFrom" and to Alipay as
                        // "OrderNo", and payId goes to both as "pay_code".
                        String orderNo = pojo.paymentResp;

                        // Both the WeChat and Alipay screens use request code 108, so
                        // onActivityResult handles them the same way. The union-pay choice opens
                        // no screen and tells the user it is not supported.
                        switch (CURRENT_STATE) {
                            case STATE_PAY_WX: //微信支付
                                Intent intentWx = new Intent(mActivity, WXPayEntryActivity.class);
                                intentWx.putExtra("PayFrom", orderNo);
                                intentWx.putExtra("pay_code", pojo.payId);
                                startActivityForResult(intentWx, 108);
                                break;
                            case STATE_PAY_ALIPAY: //支付宝支付
                                Intent intentAli = new Intent(mActivity, AlipayPayActivity2.class);
                                intentAli.putExtra("OrderNo", orderNo);
                                intentAli.putExtra("pay_code", pojo.payId);
                                startActivityForResult(intentAli, 108);
                                break;
                            case STATE_PAY_QMF: //全民付支付
                                DialogUIUtils.showToast("暂不支持该支付方式");
                                break;
                        }
                    }

                }

                @Override
                public void onFail(int result, Object obj) {

                    // Shows the failure object as text; concatenating with an empty string gives
                    // "null" instead of throwing when the object is null.
                    DialogUIUtils.showToast(obj+"");
                    DialogUIUtils.dismiss(buildBean);

                }

                @Override
                public void onError(int result, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                    DialogUIUtils.showToast("预下单失败，请稍后重试。");
                    System.out.println("RESULT===" + result + "ERROR===" + obj.toString());
                }
            }).payRequest(payPojo.getOrderNum(),payPojo.getOrderType(),payPojo.getPayType());
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return with request code 108 counts, so either payment screen lands
        // here. For example, RESULT_OK with pay_code "A1" leads to paySuccess("A1").
        if (resultCode == RESULT_OK && requestCode==108) {
            String pay_code = "";
            if(data!=null) {
                // getStringExtra may return null; TextUtils.isEmpty treats null like an empty
                // string, so a missing code skips reporting.
                pay_code = data.getStringExtra("pay_code");
            }
            if(!TextUtils.isEmpty(pay_code))
                paySuccess(pay_code);
        }
    }

    /**
     * Reports the pay code through the transaction module; on success the activity finishes, and
     * on fail or error the dialog closes and a message is shown.
     */
    public void paySuccess(String code) {

        buildBean = DialogUIUtils.showLoading(mActivity, "正在提交支付结果...", false, true, true, false);
        buildBean.show();

        getModule(TransactionModuel.class,new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object obj) {
               finish();
            }

            @Override
            public void onFail(int result, Object obj) {
                DialogUIUtils.showToast(obj+"");
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int result, Object obj) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("提交失败");
                System.out.println("RESULT===" + result + "ERROR===" + obj.toString());
            }
        }).paySuccess(code);
    }

    /**
     * Only runs when requestPojo is set; it fills in the user, channel and transfer fields, then
     * fetches order info through the module.
     */
    public void beforeOrder(String tradeNo,String cardID){

        if(requestPojo != null){


            buildBean = DialogUIUtils.showLoading(mActivity, "正在提交...", false, true, true, false);
            buildBean.show();

            requestPojo.setUser_id(CommonField.sysUsr.user_id);
            // Uses the literal codes "WX", "ALI" and "UNION" rather than the AppRunConfig
            // constants used in payRequest.
            switch(CURRENT_STATE){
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

            requestPojo.setTransMethod("app");
            requestPojo.setPersonName(CommonField.sysUsr.real_name);
            requestPojo.setPersonIdNo(CommonField.sysUsr.id_card);
            // Any sex value other than "男" maps to "2".
            requestPojo.setPersonGender(CommonField.sysUsr.getSex().equals("男")?"1":"2");//#就诊人性别（1、男，2、女）
            requestPojo.setPersonMobile(CommonField.sysUsr.phone);

            getModule(TransactionModuel.class,new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int result, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                    if(obj!=null) {
                        System.out.println(obj.toString());
                        try {
                            // The response must be JSON whose "msg" string is itself a JSON object
                            // and whose "data" string holds an object with "orderId"; a missing
                            // key or malformed text throws JSONException, which is caught, so no
                            // screen opens.
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            JSONObject msg = new JSONObject(jsonObject.getString("msg"));
                            responseData = jsonObject.getString("data");
                            String orderId = new JSONObject(responseData).getString("orderId");
                            switch(CURRENT_STATE){
                                case STATE_PAY_WX:  //微信支付
                                    // The same orderId fills all three extras; startActivity is
                                    // used without a request code, and this activity then
                                    // finishes, so onActivityResult is not reached on this path.
                                    Intent intentWx = new Intent(mActivity, WXPayEntryActivity.class);
                                    intentWx.putExtra("OrderNo", orderId);
                                    intentWx.putExtra("hospital_code", orderId);
                                    intentWx.putExtra("hospital_name", orderId);
                                    startActivity(intentWx);
                                    mActivity.finish();
                                    break;
                                case STATE_PAY_ALIPAY:  //支付宝支付
                                    Intent intentAli = new Intent(mActivity, AlipayPayActivity2.class);
                                    intentAli.putExtra("OrderNo", orderId);
                                    intentAli.putExtra("hospital_code", orderId);
                                    intentAli.putExtra("hospital_name", orderId);
                                    startActivity(intentAli);
                                    mActivity.finish();
                                    break;
                                case STATE_PAY_QMF:  //全民付支付
                                    // Union pay shows a notice and keeps this screen open.
                                    DialogUIUtils.showToast("暂不支持该支付方式");
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(int result, Object obj) {
                    // Unlike payRequest, a failure here closes the dialog without showing a
                    // message.
                    DialogUIUtils.dismiss(buildBean);
                }

                @Override
                public void onError(int result, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                    DialogUIUtils.showToast("预下单失败，请稍后重试。");
                    System.out.println("RESULT===" + result + "ERROR===" + obj.toString());
                }
            }).getOrderInfo(requestPojo);
        }
    }
}
