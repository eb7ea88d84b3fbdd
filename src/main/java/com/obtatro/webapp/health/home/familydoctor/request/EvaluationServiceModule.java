/*
 * Sends the two evaluation requests: one fetches the services a person still has to evaluate, the
 * other submits a grade and comment for one service. Each builds its parameters in ParamUtil and
 * adds a timestamp, a ten-character random string and a signature from SignUtils.makeSign. It then
 * serializes the map to JSON, Base64-encodes its UTF-8 bytes without line breaks and posts the
 * result through the inherited novate client. Results come back through BaseModule as callback 0
 * with the parsed model or 1 with the server message, or as errorCallback 2 on a transport error.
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
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;

/***
 * 功能描述: 请求evaluation service的callback的封装类
 */

public class EvaluationServiceModule extends BaseModule {

    Context mContext = null;

    public EvaluationServiceModule(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 功能描述： 根据人员id获取需要评价的服务列表
     * @param personId 人员id         */
    public void evaluationservice(String personId){
        // The random string and timestamp are both sent and fed into the signature, so each call
        // carries a different sign even for the same personId.
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // ParamUtil keeps these parameters in static state that getParam reads back below, so this
        // build must come before the encoding and no other request should build parameters in
        // between.
        ParamUtil.init()
                .putParam("personId", personId)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,personId));

        //Base64编码
        String jmcs="";
        // If encoding throws, the exception is only printed and jmcs stays the empty string, which
        // is still posted.
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Posts the encoded string to UriHelper.evaluationservice and parses the reply as
        // EvaluationServiceModel; onCancel is empty, so a cancelled request fires no callback.
        novate.rxJson(UriHelper.evaluationservice,jmcs,new RxCompleteResultCallback<EvaluationServiceModel>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, EvaluationServiceModel response) {
                // A non-zero errorCode or a null response counts as failure.
                if (errorCode == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });

    }
    /**
     * 功能描述： 提交评价
     * @param id 服务id
     * @param comment  评价内容
     * @param grade  评级
     *         */
    public void  evaluationservicesubmit(String id ,String comment,String grade){
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The signature covers only id and grade besides the timestamp and random string; comment
        // is sent but is not passed to makeSign.
        ParamUtil.init()
                .putParam("id", id)
                .putParam("comment",comment)
                .putParam("grade",grade)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,id,grade));
        //Base64编码
        String jmcs="";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Submission parses the reply as a generic ResponseModel, not a service list, and reports
        // it with the same 0, 1 and 2 codes.
        novate.rxJson(UriHelper.evaluationservicesubmit,jmcs,new RxCompleteResultCallback<ResponseModel>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, ResponseModel response) {
                if (errorCode == 0 && response!= null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });
    }
}
