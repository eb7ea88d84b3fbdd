/*
 * Fetches the evaluations a person has already made, keyed by personId, and returns them through
 * BaseModule's callbacks. It signs personId with a timestamp and a ten-character random string,
 * JSON-serializes the ParamUtil map, Base64-encodes its UTF-8 bytes without wrapping and posts to
 * UriHelper.alreadyevaluationservice. The reply is parsed into the same EvaluationServiceModel
 * type used for services still awaiting evaluation.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationServiceModel;

/***
 * 功能描述: 请求历史评价的callback的封装类
 */

public class HistoricalEvaluationModule extends BaseModule {

    Context mContext = null;

    public HistoricalEvaluationModule(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * 功能描述： 根据人员id来获取自己已经评价的列表
     * @param personId 人员id         */
    public void  alreadyevaluationservice(String personId){
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The parameters and signature match EvaluationServiceModule.evaluationservice; only the
        // endpoint differs.
        ParamUtil.init()
                .putParam("personId", personId)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,personId));

        //Base64编码
        String jmcs="";
        // On an encoding failure the exception is only printed and the empty jmcs is posted
        // anyway.
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // onCancel is empty, so a cancelled request calls neither callback nor errorCallback.
        novate.rxJson(UriHelper.alreadyevaluationservice,jmcs,new RxCompleteResultCallback<EvaluationServiceModel>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                // Transport failures go to errorCallback with code 2, kept apart from the 0 and 1
                // codes that onNext sends through callback.
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, EvaluationServiceModel response) {
                // A non-zero errorCode or a null response counts as failure, so a server error
                // that comes with a parsed body is passed on as code 1 with its message.
                if (errorCode == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });

    }

}
