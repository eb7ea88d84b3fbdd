/*
 * Starts a WeChat payment from intent extras and shows its outcome. init registers the SDK, checks
 * that the installed WeChat supports payment, parses the payment JSON and hands it to
 * PayWechatModule; the status text is always taken from errorMsg. WeChat then returns to this
 * activity, through onNewIntent if it is still alive, and onResp maps the error code to a message.
 * On success it returns pay_code to the caller and reports the payment through TransactionModuel,
 * with either a physical-exam notice or a general notice depending on the PayModule extra.
 */
package com.obtatro.webapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.PayResultBinding;
import com.obtatro.webapp.health.unifiedpayment.TransactionModuel;
import com.obtatro.webapp.health.weblayout.ui.PaymentActivity;
import com.obtatro.webapp.third.wechatpay.module.PayWechatModule;
import com.obtatro.webapp.third.wechatpay.pojo.PayIntentString;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatOutPojo;
import com.obtatro.webapp.third.wechatpay.utils.PayConstantManager;

import org.json.JSONObject;

/**
 * 微信客户端回调activity
 */
public class WXPayEntryActivity extends AbsActivity<PayResultBinding> implements IWXAPIEventHandler {
    /**
     * Set by WXPayEntryActivity_ViewBinding from the comnon_toolbar view.
     */
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    PayResultBinding mBinding;
    Context mContext;
    IWXAPI msgApi;
    BuildBean buildBean;
    private String payModule;
    private String orderids;//体检订单编号与订单ID
    private String orgid;//体检机构ID

    PayWechatModule payWechatModule;
    PayWechatOutPojo payWechatOutPojo;

    /**
     * Filled from the OrderNo extra; if it is empty when payment succeeds, afterOrder uses the
     * static PayWechatModule.apointOrder instead.
     */
    private String apointOrder = "";//订单号
    private String hospital_code = "";
    private String hospital_name = "";
    int payFrom;
    /**
     * Displayed by setErrorInfo; checkWechatValid and onResp overwrite it before each display.
     */
    String errorMsg = "正在获取订单...";//提示信息
    private String mzjf = "";
    private String payCode;//支付码，微信支付成功后交还调用方

    @Override
    protected int setLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding = getBinding();
        mContext = this;
        DialogUIUtils.init(mContext);
        // handleIntent runs before registerApp, so a launch intent that already carries a WeChat
        // result reaches onResp during init.
        msgApi = WXAPIFactory.createWXAPI(this, PayConstantManager.getPayWechatAppId());
        msgApi.handleIntent(getIntent(), this);
        msgApi.registerApp(PayConstantManager.getPayWechatAppId());
        initHeader();
        payWechatModule = new PayWechatModule(mContext, msgApi);
        // Kept so it can be handed back unchanged to the caller when payment succeeds.
        payCode = getIntent().getStringExtra("pay_code");
        // If WeChat is too old, no payment starts and only the upgrade warning set by
        // checkWechatValid is shown.
        boolean valid = checkWechatValid();
        if (valid) {
            getIntentData();
        }
        setErrorInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest one; handleIntent
        // then delivers the WeChat result to onResp.
        setIntent(intent);
        msgApi.handleIntent(intent, this);
    }

    void initHeader() {
        mToolbar.setHeader("微信支付");
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                }
                catch (Exception ex) {
                }
            }
        });
    }

    /**
     * 检测微信版本是否支持支付
     */
    private boolean checkWechatValid() {
        boolean result = true;
        // 支持支付的最低微信 SDK 版本
        if (msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            result = false;
            errorMsg = "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本";
        }
        return result;
    }

    /**
     * 接收支付数据并发起微信支付
     */
    private void getIntentData() {
        if (getIntent() != null) {
            PayIntentString pay = new PayIntentString();
            apointOrder = getIntent().getStringExtra(pay.OrderNo);//订单号
            //微信支付参数（JSON）
            hospital_code = getIntent().getStringExtra(pay.PayFrom);
            mzjf = getIntent().getStringExtra("mzjf");
            try {
                // Any missing key or unparseable value throws here, and the exception is only
                // printed, so no payment starts; the extras read after this block are still read.
                JSONObject jsay = new JSONObject(hospital_code);
                //将数据存入对象
                PayWechatOutPojo payWechatOutPojo = new PayWechatOutPojo();
                payWechatOutPojo.appid = jsay.getString(payWechatOutPojo.getAppidKey());
                payWechatOutPojo.noncestr = jsay.getString(payWechatOutPojo.getNoncestrKey());
                // The JSON names this value "package", not the "pack_age" key that
                // PayWechatOutPojo reports.
                payWechatOutPojo.pack_age = jsay.getString("package");
                payWechatOutPojo.partnerid = jsay.getString(payWechatOutPojo.getPartneridKey());
                payWechatOutPojo.prepayid = jsay.getString(payWechatOutPojo.getPrepayidKey());
                payWechatOutPojo.sign = jsay.getString(payWechatOutPojo.getSignKey());
                payWechatOutPojo.timestamp = jsay.getString(payWechatOutPojo.getTimestampKey());
                // Stored statically so afterOrder can still find the order number if this activity
                // gets the result without the OrderNo extra.
                PayWechatModule.apointOrder = apointOrder;
                payWechatModule.payWithWechat(payWechatOutPojo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // PayModule "PHYSICAL" selects the physical-exam notice in afterOrder, which then
            // needs orderids and orgid.
            payModule = getIntent().getStringExtra("PayModule");
            orderids = getIntent().getStringExtra("orderids");
            orgid = getIntent().getStringExtra("orgid");
        }
    }

    /**
     * 设置订单信息
     */
    private void setErrorInfo() {
        mBinding.tvPayAlert.setText(errorMsg);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 0 means success and -2 means user cancel; -4 and any other code show the same failure
        // text.
        switch (baseResp.errCode) {
            case 0:
                //支付成功信息展示
                setPaySuccessInfo();
                // Returns the pay_code received at launch so the caller can match this result.
                setResult(RESULT_OK, new Intent().putExtra("pay_code", payCode));
                errorMsg = "支付结束，请稍后到记录列表查看支付结果";
                afterOrder();
                break;
            case -2:
                errorMsg = "支付取消";
                break;
            case -4:
                errorMsg = "支付失败，请稍后到记录列表重新尝试";
                break;
            default:
                errorMsg = "支付失败，请稍后到记录列表重新尝试";
                break;
        }
        setErrorInfo();
    }

    /**
     * 展示支付成功信息
     */
    private void setPaySuccessInfo() {
        mBinding.rlPayComplete.setVisibility(View.VISIBLE);
        mBinding.btnPayCpmplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the mzjf extra equals "门诊缴费" is the outpatient payment screen brought
                // back; CLEAR_TOP removes the activities above an existing instance.
                if ("门诊缴费".equals(mzjf)) {//门诊缴费界面
                    Intent i = new Intent(mContext, PaymentActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清理activity
                    startActivity(i);
                }
                finish();
            }
        });
    }

    public void afterOrder() {
        // Every callback below dismisses this dialog, so each notice path must end in onSuccess,
        // onFail or onError.
        buildBean = DialogUIUtils.showLoading(this, "正在提交...", false, true, true, false);
        buildBean.show();
        if ("PHYSICAL".equals(payModule)) {
            // orderids is split on '&': for "A&B" the first two arguments are "A" and "B", so the
            // value must contain an '&'. The current time and the fixed "2" are sent with them.
            getModule(TransactionModuel.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int type, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                }

                @Override
                public void onFail(int type, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                }

                @Override
                public void onError(int type, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                }
            }).phyPayNotice(orderids.split("&")[0], orderids.split("&")[1], CalendarUtils.getNowDataTime(), "2", orgid, apointOrder);
        } else {
            // Falls back to the static order number when this instance never read OrderNo, for
            // example when it was opened only to receive the WeChat result.
            if (TextUtils.isEmpty(apointOrder)) {
                apointOrder = PayWechatModule.apointOrder;
            }
            getModule(TransactionModuel.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int type, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                }

                @Override
                public void onFail(int type, Object obj) {
                    // Only the general notice shows a toast on failure, using the text of the
                    // callback object.
                    DialogUIUtils.showToast(obj + "");
                    DialogUIUtils.dismiss(buildBean);
                }

                @Override
                public void onError(int type, Object obj) {
                    DialogUIUtils.dismiss(buildBean);
                }
            }).payNotice(apointOrder);
        }
    }
}
