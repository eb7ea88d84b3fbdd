/*
 * Sends three phone-registration requests to the server through the inherited novate client:
 * checking a phone number, asking for an SMS code and submitting a personal registration. Each
 * request is a signed JSON body encoded as Base64. Every method follows the same path: it builds
 * the parameters with ParamUtil's static calls and adds a millisecond timestamp, a 10-character
 * random string, and a sign made from both plus the request fields. It then serialises and encodes
 * the parameters and posts them. Results arrive asynchronously: callback with 0 and the
 * ResponseModel on success, callback with 1 and the server message on failure, and errorCallback
 * with 2 on transport errors.
 */
package com.obtatro.webapp.health.home.common.module;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;

public class NewRegisterModule extends BaseModule {
    Context mContext;

    public NewRegisterModule(Context context) {
        super(context);
        mContext = context;
    }

    //认证手机号码
    public void registrationverification(String phoneNumber) {
        // Each call gets its own random key and timestamp, and both go into the sign as well as
        // into the parameters.
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        // ParamUtil is used through static calls, so this chain must be complete before getParam()
        // reads it below; the sign covers time, key and the phone number in that order.
        ParamUtil.init().
                putParam("phoneNumber", phoneNumber).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, phoneNumber));
        String jmcs = "";
        try {
            // getBytes("UTF-8") declares a checked exception, hence the try; if anything here
            // throws, jmcs keeps its initial value and the request below is still sent. NO_WRAP
            // keeps the Base64 text on one line.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webApplogOrRegister/checkPhoneNumber", jmcs, new RxCompleteResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            // A cancelled request reports nothing: the caller gets neither callback nor
            // errorCallback.
            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel response) {
                // Success needs both code 0 and a parsed body; a code of 0 with a null body is
                // reported as failure 1 with the server message.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });
    }

    //获取短信验证码
    public void getmessage(String phoneNumber) {
        // Same flow as registrationverification, differing only in the endpoint.
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        ParamUtil.init().
                putParam("phoneNumber", phoneNumber).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, phoneNumber));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webApplogOrRegister/sendSMS", jmcs, new RxCompleteResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel response) {
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });
    }

    //个人用户注册
    public void register(String phoneNumber, String pass_word, String re_pass_word, String SMSvCode, String real_name, String id_card) {
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        // The sign lists the fields in a different order from the parameters (id_card before
        // real_name, SMSvCode last): time, key, phoneNumber, pass_word, re_pass_word, id_card,
        // real_name, SMSvCode. Reordering either list changes what is signed.
        ParamUtil.init().
                putParam("phoneNumber", phoneNumber).
                putParam("pass_word", pass_word).
                putParam("re_pass_word", re_pass_word).
                putParam("SMSvCode", SMSvCode).
                putParam("real_name", real_name).
                putParam("id_card", id_card).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, phoneNumber, pass_word, re_pass_word, id_card, real_name, SMSvCode));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webApplogOrRegister/registerApp", jmcs, new RxCompleteResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel response) {
                // Same rule as the other requests: code 0 alone is not enough, the ResponseModel
                // must also be non-null.
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });


    }

}
