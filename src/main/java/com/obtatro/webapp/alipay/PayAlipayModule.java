/*
 * Requests a trade number for an order from the server and reports it through BaseModule's
 * callback codes. It can also copy payment-order fields into a PayReq. getPayOrder collects the
 * order number, the fixed value "1" and commonField.sysUsr.user_name, then posts them to
 * webApp/appPay/addtradeno. It turns the reply into callback or errorCallback for whoever owns
 * this module.
 */
package com.obtatro.webapp.alipay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatIntoPojo;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatOutPojo;

import java.util.Map;

public class PayAlipayModule extends BaseModule {

    Context mContext;

    public PayAlipayModule(Context context) {
        super(context);
        mContext = context;
    }

    public void getPayOrder( String ApointOrder){
        CommonField commonField = new CommonField();
        PayWechatIntoPojo intoPojo = new PayWechatIntoPojo();
        // Parameter keys come from the getters of a fresh PayWechatIntoPojo, so the key names are
        // defined in that class.
        ParamUtil.init().putParam(intoPojo.getApointOrder(), ApointOrder)
                .putParam(intoPojo.getPay_type(),"1")
                .putParam(intoPojo.getUser_name(), commonField.sysUsr.user_name);
        // getParam reads back what the chain above put, so these two statements must stay together
        // and in this order.
        Map<String, Object> param = ParamUtil.getParam();
        novate.rxPost("webApp/appPay/addtradeno", param, new RxResultCallback<PayWechatOutPojo>() {
            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, PayWechatOutPojo response) {
                // Code 0 with a body gives callback(0, response). A non-zero code or a null body
                // gives callback(1, null). Transport errors go to errorCallback(2, e), and a
                // cancellation reports nothing.
                if(code == 0 && response != null) {
                    callback(0, response);
                }else{
                    callback(1,null);
                }
            }
        });
    }

    //微信支付
    public void payWithAlipay(PayAlipayOutPojo payWechatOutPojo){

        // Copies the pojo fields one to one into a PayReq, with pack_age becoming packageValue.
        PayReq request = new PayReq();
        //应用ID
        request.appId = payWechatOutPojo.appid;
        request.partnerId = payWechatOutPojo.partnerid;
        request.prepayId = payWechatOutPojo.prepayid;
        request.packageValue = payWechatOutPojo.pack_age;
        request.nonceStr = payWechatOutPojo.noncestr;
        request.timeStamp = payWechatOutPojo.timestamp;
        request.sign = payWechatOutPojo.sign;
    }

}
