/*
 * Loads the members of one doctor team by teamId and delivers the parsed TeamNumber to listeners.
 * teamId, a timestamp and a 10-character random string are signed together. The parameters are
 * JSON-serialized, Base64-encoded without line wrapping and sent through novate.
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
import com.obtatro.webapp.health.home.familydoctor.module.TeamNumber;

public class TeamDoctorModule extends BaseModule {
    Context mContext;

    public TeamDoctorModule(Context context) {
        super(context);
        mContext = context;
    }

    public void TeamsDoctor(String teamId) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The timestamp and random string put here are the same values passed to makeSign, which
        // is why they are held in locals first.
        ParamUtil.init().putParam("teamId", teamId)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, teamId));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.TeamsDoctor, jmcs, new RxCompleteResultCallback<TeamNumber>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, TeamNumber response) {
                // Listeners get code 0 only with a non-null TeamNumber; otherwise they get code 1
                // with the message, and transport failures arrive as code 2 through errorCallback.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
