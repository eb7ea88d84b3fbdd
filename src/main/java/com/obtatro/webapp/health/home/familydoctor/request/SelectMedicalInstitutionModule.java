/*
 * Searches medical institutions by office name, one page at a time, and delivers a MechanismModel
 * to listeners. It fills ParamUtil, signs, serializes to JSON, Base64-encodes and sends through
 * novate, reporting through callback codes 0 and 1 and errorCallback code 2.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismModel;

public class SelectMedicalInstitutionModule extends BaseModule {
    Context mContext;

    public SelectMedicalInstitutionModule(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * pageNumber and pageSize are passed through as strings without any checks, so the page and
     * its size are whatever the caller supplies.
     */
    public void selectMedicalInstitution(String officeName, String pageNumber, String pageSize) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();

        // Only officeName goes into the sign, with the timestamp and random string; pageNumber and
        // pageSize are sent but not signed.
        ParamUtil.init().putParam("officeName", officeName)
                .putParam("pageNumber", pageNumber)
                .putParam("pageSize", pageSize)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, officeName));

        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        novate.rxJson(UriHelper.selectMedicalInstitution, jmcs, new RxCompleteResultCallback<MechanismModel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, MechanismModel response) {
                // Success needs both code 0 and a non-null model; anything else reaches listeners
                // as code 1 with the message.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
