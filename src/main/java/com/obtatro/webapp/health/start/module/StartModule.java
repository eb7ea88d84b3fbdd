/*
 * Requests a key from the UriHelper.getPkey endpoint and reports the parsed result through the
 * inherited callback. The request sends an appId, serialised to JSON and then Base64. The two
 * methods send the same request and differ only in the callback class and the type they parse the
 * response into. Both reduce every non-success case to code 1 with the server message and report
 * transport errors with code 2.
 */
package com.obtatro.webapp.health.start.module;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.start.pojo.PKeyPojo;

public class StartModule extends BaseModule {
    Context mContext;

    public StartModule(Context context) {
        super(context);
        mContext = context;
    }

    public void getPkeyNew() {
        /** 将前台传过来的参数转为json串 */
        ParamUtil.init().putParam("appId", "YOUR_APP_ID");
        // If encoding throws, the trace is printed and the request goes out with jmcs as
        // initialised.
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.getPkey, jmcs, new RxResultCallback<PKeyPojo>() {


            @Override
            public void onNext(Object tag, int code, String message, PKeyPojo response) {
                // Success needs both code 0 and a non-null response. Code 0 with no parsed body
                // gives callback(1, message), and a server code of 5 also becomes 1, so the
                // callback only sees 0 or 1.
                if (code == 0) {
                    if (response != null) {
                        callback(0, response);
                    } else {
                        callback(1, message);
                    }
                } else {
                    callback(1, message);
                }
            }


            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            // Cancellation produces no callback, so a caller waiting for one is never notified.
            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }
        });
    }

    public void getPkey() {
        /** 将前台传过来的参数转为json串 */
        ParamUtil.init().putParam("appId", "YOUR_APP_ID");
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same request as getPkeyNew, but parsed through RxCompleteResultCallback into PkeyModel;
        // the code mapping below is identical.
        novate.rxJson(UriHelper.getPkey, jmcs, new RxCompleteResultCallback<PkeyModel>() {
            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, PkeyModel response) {
                if (code == 0) {
                    if (response != null) {
                        callback(0, response);
                    } else {
                        callback(1, message);
                    }
                } else {
                    callback(1, message);
                }
            }

        });
    }

}
