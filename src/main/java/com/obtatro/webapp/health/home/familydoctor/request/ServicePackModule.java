/*
 * Fetches the details of one service agreement for a person, looked up by personId and agreeId,
 * and passes the parsed ServicePackage to listeners. Both ids join the timestamp and random string
 * in the sign. The JSON parameters are then Base64-encoded and sent to
 * webAppFDU/personAgreementInfo through novate.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.ServicePackage;

public class ServicePackModule extends BaseModule {

    Context mContext;

    public ServicePackModule(Context context) {
        super(context);
        mContext = context;
    }

    public void myservicepackagedetails(String personId, String agreeId) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init().putParam("personId", personId)
                .putParam("agreeId", agreeId)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, personId, agreeId));

        String jmcs = "";
        try {
            // The JSON is read back from ParamUtil immediately after the chain above fills it; an
            // encoding exception leaves jmcs empty and the call still proceeds.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webAppFDU/personAgreementInfo", jmcs, new RxCompleteResultCallback<ServicePackage>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, ServicePackage response) {
                // Code 0 with no body goes to listeners as code 1 with the server message;
                // transport errors come through errorCallback as code 2.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
