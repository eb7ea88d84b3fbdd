/*
 * Bridges a WebView page and native code. Methods exposed to JavaScript move onto the UI thread,
 * parse the page's JSON, and either pass the request to a lazily created SuperFactory or open the
 * payment-choice screen. Results come back through the shared IWebModuleCB, which wraps them with
 * module and method names and calls the page's global oriInvokeJsFunc. The last parsed request is
 * kept in a field, so a reply is labelled with whichever request arrived most recently. The host
 * must forward activity results and onStop here so the factory's modules can finish their work.
 */
package com.obtatro.webapp.fastandroid.webui.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.webui.H5ModuleMethodHelper;
import com.obtatro.webapp.fastandroid.webui.callback.IWebModuleCB;
import com.obtatro.webapp.fastandroid.webui.config.H5MethodConfig;
import com.obtatro.webapp.fastandroid.webui.factory.SuperFactory;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;
import com.obtatro.webapp.health.weblayout.pojo.AbsApp2JsParamPojo;
import com.obtatro.webapp.health.weblayout.pojo.AbsJs2AppParamPojo;
import com.obtatro.webapp.health.weblayout.pojo.BaseApp2JsDataPojo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsInteraction {
    private Activity context;
    private SuperFactory factory;
    private WebView webView;
    private HTMLCallback htmlCallback;
    /**
     * Overwritten by every jsInvokeOriFunc call and read by the first two callback overloads. If a
     * second request arrives before the first module answers, the first reply carries the second
     * request's module and method.
     */
    private AbsJs2AppParamPojo js2AppParamAllPojo;
    private IWebModuleCB iWebModuleCB = new IWebModuleCB() {
        @Override
        public void onBackResult(BaseApp2JsDataPojo param) {
            AbsApp2JsParamPojo pojo = new AbsApp2JsParamPojo();
            // The page's method name is looked up in H5ModuleMethodHelper's method table to get
            // the name used in the reply, rather than being echoed back unchanged.
            pojo.method = H5ModuleMethodHelper.getInstance().getMethodField().get(js2AppParamAllPojo.method);
            pojo.module = js2AppParamAllPojo.module;
            pojo.data = param;
            String result = JsonUtil.getJsonStr(pojo);
            oriInvokeJsFunc(result);
        }

        @Override
        public void onBackResult(JSONObject param) {
            JSONObject object = new JSONObject();
            String method = H5ModuleMethodHelper.getInstance().getMethodField().get(js2AppParamAllPojo.method);
            // A failed put is only logged, so the reply is still sent with whichever keys were set
            // before the failure.
            try {
                object.put("method", method);
                object.put("module", js2AppParamAllPojo.module);
                object.put("data", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            oriInvokeJsFunc(object);
        }

        /**
         *  不依赖框架直接使用，参数直接传递
         */
        @Override
        public void onBackResult(BaseApp2JsDataPojo param, String module, String method) {
            // Takes module and method from the caller and ignores js2AppParamAllPojo, so it works
            // even when no page request has been parsed.
            AbsApp2JsParamPojo pojo = new AbsApp2JsParamPojo();
            pojo.method = method;
            pojo.module = module;
            pojo.data = param;
            String result = JsonUtil.getJsonStr(pojo);
            oriInvokeJsFunc(result);
        }
    };

    public IWebModuleCB getiWebModuleCB() {
        return iWebModuleCB;
    }

    public CommonJsInteraction(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * The JavaScript bridge calls this off the UI thread, so the work is posted to the UI thread
     * and handled there in arrival order. A null or empty param is dropped without any reply.
     */
    @JavascriptInterface
    public void jsInvokeOriFunc(final String param) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(param)) {
                    L.d("收到H5的调用,参数为：" + param);

                    js2AppParamAllPojo = JsonUtil.getPojo(AbsJs2AppParamPojo.class, param);
                    // The factory is built on the first request and then reused, so module state
                    // and pending activity results carry over between calls. setParam must run
                    // before invokeModuleMethod.
                    if (factory == null) {
                        factory = new SuperFactory(context, iWebModuleCB);
                    }
                    factory.setParam(js2AppParamAllPojo);
                    factory.invokeModuleMethod();
                }
            }
        });
    }


    /**
     * Any non-empty param opens ChoosePayWayActivity with request code 1. pay only chooses the
     * "mzjf" label, and an unrecognised value opens the screen with no label. For "PhysicalPay",
     * the page's payComplete() is called at once, before the screen starts.
     */
    @JavascriptInterface
    public void jsInvokeOriFunction(final String param, final String pay) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(param)) {
                    L.d("收到H5的调用,参数为：" + param);

                    UnifiedPayRequestPojo pojo = JsonUtil.getPojo(UnifiedPayRequestPojo.class, param);
                    Intent intent = new Intent(context, ChoosePayWayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("request_pojo", pojo);
                    intent.putExtras(bundle);
                    if ("outpatientPay".equals(pay)) {
                        intent.putExtra("mzjf", "门诊缴费");
                    } else if ("hospitalPay".equals(pay)) {
                        intent.putExtra("mzjf", "住院缴费");
                    } else if ("yyghPay".equals(pay)) {
                        intent.putExtra("mzjf", "预约挂号缴费");
                    } else if ("PhysicalPay".equals(pay)) {
                        AbsApp2JsParamPojo payCompletePojo = new AbsApp2JsParamPojo();
                        payCompletePojo.method = H5MethodConfig.App2JsMethod_payComplete;
                        payCompletePojo.module = "";
                        JsonUtil.getJsonStr(payCompletePojo);
                        webView.loadUrl("javascript:payComplete()");
                        intent.putExtra("mzjf", "体检项目缴费");
                    }
                    context.startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Storing exactly "0" fires the HTML return callback. Any other value is only stored and
     * logged.
     */
    @JavascriptInterface
    public void androidReturn(final String param) {
        setAppDeaBack(param);
        L.d("app返回测试-h5调用APP时：" + getAppDeaBack() );
    }

    private void oriInvokeJsFunc(final String param) {
        // 以转义后的JS字符串字面量传入，避免参数中的引号破坏脚本
        webView.loadUrl("javascript:oriInvokeJsFunc(" + JSONObject.quote(param) + ")");
        L.d("成功实现调H5的方法,参数为：" + param);
    }

    /**
     * The string overload passes the JSON as a quoted JavaScript string, but this one embeds the
     * object text directly. The page function therefore gets a string in one case and an object in
     * the other.
     */
    private void oriInvokeJsFunc(JSONObject param) {
        webView.loadUrl("javascript:oriInvokeJsFunc(" + param + ")");
        L.d("成功实现调H5的方法,参数为：" + param);
    }

    /**
     * Before the first page request the factory is null and results are dropped. Only the request
     * code and data reach the factory, not the result code.
     */
    public void onViewResult(int requestCode, Intent data) {
        if (factory != null) {
            factory.ongetResultInfo(requestCode, data);
        }
    }


    /**
     * h5调用app返回测试时 控制返回参数
     */
    private String appDeaBack = "0";

    public String getAppDeaBack() {
        return appDeaBack;
    }

    /**
     * The callback runs on the caller's thread, which is the JavaScript bridge thread when this is
     * reached from androidReturn. A null value or any value other than "0" never fires it.
     */
    public void setAppDeaBack(String appDeaBack) {
        this.appDeaBack = appDeaBack;

        if ("0".equals(appDeaBack) ) {
            if ((htmlCallback != null)) {
                htmlCallback.onClickHtmlReturn();
            }
        }
    }

    /**
     * 实现Html标注的返回实现
     */
    public interface HTMLCallback {
        void onClickHtmlReturn();
    }

    public void setHtmlCallback(HTMLCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    /**
     * Does nothing until the first page request has created the factory.
     */
    public void onStop() {
        if (factory != null) {
            factory.onStop();
        }
    }
}
