/*
 * Requests the teams of one office, identified by officeId, and hands the parsed
 * InstitutionalTeamModel to listeners. The parameters are a timestamp, a 10-character random
 * string and a sign over those values with officeId. They are serialized to JSON, Base64-encoded
 * and sent through novate. Listeners get code 0 with the model, 1 with the server message, or 2
 * from errorCallback on transport failure.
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
import com.obtatro.webapp.health.home.familydoctor.module.InstitutionalTeamModel;

public class OrgTeamsModule extends BaseModule {

    Context mContext;


    public OrgTeamsModule(Context context) {
        super(context);
        mContext = context;
    }


    public void InstitutionTeams(String officeId) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();

        ParamUtil.init().putParam("officeId", officeId)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, officeId));
        String jmcs = "";
        try {
            // If this encoding throws, jmcs stays empty and the request is sent anyway.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.InstitutionTeams, jmcs, new RxCompleteResultCallback<InstitutionalTeamModel>() {

            // Cancellation is ignored; no callback fires.
            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, InstitutionalTeamModel response) {
                // A null model with code 0 is reported as failure code 1.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
