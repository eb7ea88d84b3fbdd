/*
 * Fetches three family-doctor views from the server: the doctor team and the contracted service
 * packages, both looked up by card type and number, and the service record list, looked up by
 * person id. Each method puts its fields, a timestamp and a 10-character random string into
 * ParamUtil. It adds a sign computed over those values, serializes the parameters to JSON,
 * Base64-encodes the UTF-8 bytes and sends them through the inherited novate client. Listeners get
 * callback code 0 with data or 1 with the server message, and errorCallback code 2 on transport
 * failure.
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
import com.obtatro.webapp.health.home.familydoctor.module.ContractServicePackageModel;
import com.obtatro.webapp.health.home.familydoctor.module.MyTeamDoctorModel;
import com.obtatro.webapp.health.home.familydoctor.module.ServiceRecord;

public class MyFamilyDoctorModule extends BaseModule {

    Context mContext;

    public MyFamilyDoctorModule(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * The timestamp and random string are read once into locals because the same values must
     * appear both as parameters and inside the sign.
     */
    public void myteamdoctor(String cardType, String cardNo) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init().putParam("cardType", cardType)
                .putParam("cardNo", cardNo)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, cardType, cardNo));
        // jmcs starts empty; if serialization or the UTF-8 conversion throws, the exception is
        // only printed and the request still goes out with the empty string.
        String jmcs = "";
        try {
            // ParamUtil.getParam is read right after the putParam chain, so no other request may
            // rebuild ParamUtil's parameters in between. NO_WRAP keeps the Base64 text on one
            // line; for example the JSON {} would become e30=.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webAppFDU/myDocTeamInfo2", jmcs, new RxCompleteResultCallback<MyTeamDoctorModel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, MyTeamDoctorModel response) {
                // Code 0 with a null body is treated as a failure and reported as code 1 with the
                // server message.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
    public void contractedservicepackage(String cardType, String cardNo) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init().putParam("cardType", cardType)
                .putParam("cardNo", cardNo)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, cardType, cardNo));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webAppFDU/myServicePkg", jmcs, new RxCompleteResultCallback<ContractServicePackageModel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, ContractServicePackageModel response) {
                // Unlike myteamdoctor, only the code is checked here, so a successful reply with
                // no body still reaches listeners as code 0 with null.
                if (code == 0) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }


    public void servicerecord(String personId) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();

        ParamUtil.init().putParam("personId", personId)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, personId));

        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webAppFDU/serviceMList", jmcs, new RxCompleteResultCallback<ServiceRecord>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, ServiceRecord response) {
                if (code == 0) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
