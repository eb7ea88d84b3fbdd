/*
 * Screen that runs one Alipay payment and shows its outcome. init reads the intent, and that
 * starts PayTask.payV2 on a worker thread. The result map comes back to mHandler on the main
 * thread as an SDK_PAY_FLAG message. The handler puts the outcome text into errorMsg, and
 * setErrorInfo copies it into tvPayAlert. On success it shows the completion panel and calls
 * afterOrder, which notifies the server through TransactionModuel. When the intent's PayModule is
 * PHYSICAL, afterOrder then chains afterPhyPay. buildBean is the loading dialog shared by both
 * notices.
 */
package com.obtatro.webapp.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.PayResultBinding;
import com.obtatro.webapp.health.unifiedpayment.TransactionModuel;
import com.obtatro.webapp.third.wechatpay.pojo.PayIntentString;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatOutPojo;

import java.util.Map;

public class AlipayPayActivity extends AbsActivity<PayResultBinding>  {
    PayResultBinding mBinding;
    Context mContext;

    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;

    PayAlipayModule payAlipayModule;
    PayWechatOutPojo payAlipayOutPojo, payWechatOutPojo;
    int payFrom;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Order number from the intent, sent with payNotice and phyPayNotice after a successful
     * payment.
     */
    private String apointOrder = "";
    private String payModule;

    /**
     * Filled from the intent extra keyed by PayIntentString.PayFrom and passed to payV2 as the
     * order string.
     */
    private String hospital_code = "";
    private String hospital_name = "";

    /**
     * Status text shown in tvPayAlert. It starts as the fetching-order notice, and the handler
     * replaces it with the payment outcome.
     */
    String errorMsg = "正在获取订单...";

    @Override
    protected int setLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void dataCallback(int result, Object data) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding = getBinding();
        mContext = this;
        // Must run before any loading dialog is built in afterOrder.
        DialogUIUtils.init(mContext);
        initHeader();
        payAlipayModule = new PayAlipayModule(mContext);
        // getIntentData starts the payment, so the header, module and binding must be ready before
        // it. The result can only be handled after init returns, because it arrives through the
        // main-thread handler.
        getIntentData();
        setErrorInfo();
    }

    void initHeader(){
        mToolbar.setHeader("支付宝支付");
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    finish();
                }catch (Exception e){

                }
            }
        });
    }

    private void getIntentData(){
        // With no intent nothing is read, no payment starts and the screen keeps the initial text.
        if (getIntent() != null){
            PayIntentString pay =  new PayIntentString();
            apointOrder = getIntent().getStringExtra(pay.OrderNo);
            hospital_code = getIntent().getStringExtra(pay.PayFrom);
            startPay();
            // Read after startPay returns. It is still set in time, because the payment result is
            // handled on the main thread, which is busy with init until init finishes.
            payModule = getIntent().getStringExtra("PayModule");
        }
    }

    private void setErrorInfo(){
        mBinding.tvPayAlert.setText(errorMsg);
    }

    private void startPay(){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AlipayPayActivity.this);
                // payV2 blocks until the payment flow ends, so it must stay on this worker thread.
                // Its map result is handed to mHandler instead of touching views here, since views
                // belong to the main thread.
                Map<String, String> result = alipay.payV2(hospital_code, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    //设置支付成功的界面
    private void setPaySuccessInfo(){
        // Reveals the completion panel; its button only closes the screen.
        mBinding.rlPayComplete.setVisibility(View.VISIBLE);
        mBinding.btnPayCpmplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // For example, a status of 9000 shows the panel and calls afterOrder, and 6001
                    // sets the cancelled text. Any other value, including null, sets the generic
                    // failure text.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setPaySuccessInfo();
                        errorMsg = "支付结束，请稍后到记录列表查看支付结果";
                        afterOrder();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            errorMsg= "您已取消支付";
                        } else {
                            errorMsg = "支付失败，请稍后重试";
                        }
                    }

                    // Runs for every outcome, so tvPayAlert always shows the latest errorMsg.
                    setErrorInfo();

                    break;
                }
                default:
                    break;
            }
        }
    };

    public void afterOrder(){
        // The loading dialog stays up until one of the three callbacks dismisses it. It is kept in
        // a field so those callbacks can reach it.
        buildBean = DialogUIUtils.showLoading(this, "正在提交...", false, true, true, false);
        buildBean.show();
        getModule(TransactionModuel.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object success) {
                DialogUIUtils.dismiss(buildBean);
                // Only payments started with PayModule equal to PHYSICAL get the second notice. A
                // null payModule simply fails this test, because the constant is on the left.
                if("PHYSICAL".equals(payModule)){
                    afterPhyPay();
                }
            }

            @Override
            public void onFail(int result, Object msg) {
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int result, Object error) {
                DialogUIUtils.dismiss(buildBean);
            }
        }).payNotice(apointOrder);

    }
    BuildBean buildBean;

    public void afterPhyPay( ){
        // Expects orderids as two values joined by '&'. For example, "A&B" sends A and B as the
        // first two arguments; a value without '&' or a missing extra throws before any request is
        // made.
        String orderids = getIntent().getStringExtra("orderids");
        String orgid = getIntent().getStringExtra("orgid");
        // Sends phyPayNotice with the two orderids parts, the current time from CalendarUtils, the
        // fixed value "1", orgid and the same apointOrder used by payNotice.
        getModule(TransactionModuel.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object success) {
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int result, Object msg) {
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int result, Object error) {
                DialogUIUtils.dismiss(buildBean);
            }
        }).phyPayNotice(orderids.split("&")[0],orderids.split("&")[1], CalendarUtils.getNowDataTime(), "1", orgid,apointOrder);
    }

}
