/*
 * Opens one of two payment-method screens from the web page's order parameters: callPay passes a
 * Js2AppPayPlatformPojo to ChoosePayWayActivity2, and phyCallPay passes a UnifiedPayRequestPojo to
 * ChoosePayWayActivity. If its parameters are missing, either method shows a toast instead.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity2;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppPayPlatformPojo;

public class PayPlatformModule extends BaseWebModule {

    /* 当前的Activity Context */
    private Activity activity;

    public PayPlatformModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void callPay() {
        super.callPay();
        Js2AppPayPlatformPojo p = getParamPojo(Js2AppPayPlatformPojo.class);
        if(p == null){
            DialogUIUtils.showToast("暂无该订单信息");
        }else{
            Intent intent = new Intent(activity, ChoosePayWayActivity2.class);
            // Passing the pojo as an extra requires it to be Serializable or Parcelable.
            intent.putExtra("payParam", p);
            activity.startActivity(intent);
        }
    }

    @Override
    public void phyCallPay() {
        super.phyCallPay();
        UnifiedPayRequestPojo pojo = getParamPojo(UnifiedPayRequestPojo.class);
        if(pojo == null){
            DialogUIUtils.showToast("暂无该订单信息");
        }else{
            Intent intent = new Intent(activity, ChoosePayWayActivity.class);
            Bundle bundle = new Bundle();
            // The two screens receive their input under different keys: "payParam" as a direct
            // extra in callPay, and here "request_pojo" inside a Bundle, together with a fixed
            // mzjf text.
            bundle.putSerializable("request_pojo", pojo);
            intent.putExtras(bundle);
            intent.putExtra("mzjf","体检项目缴费");
            activity.startActivity(intent);
        }
    }
}
