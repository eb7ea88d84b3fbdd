/*
 * Loads two kinds of user messages and marks a single message's status on the server. getMsgList
 * and getMedicineList differ in the type value they send and sign, and the second also sends the
 * logged-in user's id from CommonField.sysUsr; both parse the reply as a list. eidtMsgStatus sends
 * one message id and parses a single result. All three follow the same build, sign, encode and
 * send sequence through ParamUtil and novate, and report through callback codes 0 and 1 and
 * errorCallback code 2.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.CollarMedicineNoticeModel;
import com.obtatro.webapp.health.home.familydoctor.module.NoticeModel;
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;

import java.util.List;

public class NoticeModule extends BaseModule {
    Context mContext;

    public NoticeModule(Context context) {
        super(context);
        mContext = context;
    }


    public void getMsgList() {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The type value goes both into the parameters and into makeSign; sharing this one local
        // keeps the two in step.
        String types = "5";
        ParamUtil.init().putParam("type", types)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, types));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RxListCallback parses the body as a List<NoticeModel>; a null list with code 0 goes to
        // listeners as code 1 with the message, while an empty list still counts as success.
        novate.rxJson(UriHelper.getMsgList, jmcs, new RxListCallback<List<NoticeModel>>() {

            // A cancelled request is dropped without notice, so listeners get neither callback.
            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, List<NoticeModel> response) {
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }

    /**
     * 领药提醒
     * */
    public void getMedicineList() {
        // CommonField.sysUsr must already be set, because its user_id is dereferenced for both the
        // parameters and the sign; a null sysUsr throws before any request is sent.
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        String types = "6";
        ParamUtil.init()
                .putParam("userId", CommonField.sysUsr.user_id)
                .putParam("type", types)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, CommonField.sysUsr.user_id, types));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // List handling matches getMsgList, with the body read as CollarMedicineNoticeModel items.
        novate.rxJson(UriHelper.getUserMsgList, jmcs, new RxListCallback<List<CollarMedicineNoticeModel>>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, List<CollarMedicineNoticeModel> response) {
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }

    /**
     * msgId is the only business field, and it is also the only one besides the timestamp and
     * random string that goes into the sign.
     */
    public void eidtMsgStatus(String msgId) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init().putParam("msgId", msgId)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, msgId));

        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.eidtMsgStatus, jmcs, new RxResultCallback<ResponseModel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, ResponseModel response) {
                // Only the code decides success here, so listeners can get code 0 with a null
                // ResponseModel.
                if (code == 0) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }
}
