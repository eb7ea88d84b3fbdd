/*
 * Issues the two family-doctor home requests, both keyed by an identity card: one for the user's
 * signing state and one for the details of their signing. Both put cardType and cardNo into
 * ParamUtil with a timestamp, a ten-character random string and a sign built from all four. The
 * map is then turned into JSON, Base64-encoded from its UTF-8 bytes without wrapping and posted
 * with the inherited novate client. Outcomes reach BaseModule as callback 0 with the model or 1
 * with the message, or as errorCallback 2 on a transport error.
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
import com.obtatro.webapp.health.home.familydoctor.module.HomeSigningDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningStateModel;

/***
 * 功能描述: 请求家庭医生首页的callback的封装类
 */

public class FamilyDoctorHomeModule extends BaseModule {
    Context mContext = null;

    public FamilyDoctorHomeModule(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 功能描述： 根据证件来获取自己签约家庭医生的状态
     * @param cardType 证件类型
     * @param cardNo  证件号码
     */
    public void signingstate(String cardType,String cardNo){
        // A new random string and timestamp are made on each call and also fed to makeSign, so two
        // identical card queries still carry different signs.
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // These parameters live in ParamUtil's static state and getParam reads them back below, so
        // keep the build and the encoding together and in this order.
        ParamUtil.init()
                .putParam("cardType", cardType)
                .putParam("cardNo", cardNo)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,cardType,cardNo));

        //Base64编码
        String jmcs="";
        // On an encoding failure the trace is only printed and the empty jmcs is still sent.
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Parses the reply as SigningStateModel; onCancel does nothing, so a cancelled request
        // reports neither success nor failure.
        novate.rxJson(UriHelper.signingstate, jmcs,new RxCompleteResultCallback<SigningStateModel>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, SigningStateModel response) {
                // A zero errorCode with a null body is reported as failure with the message, the
                // same as a non-zero code.
                if (errorCode == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);

                }
            }
        });
    }

    /**签约服务详情
     *功能描述
     * @param cardType 证件类型
     * @param cardNo 证件号码
     *               */
    public void  homedetailsshow(String cardType,String cardNo){
        // Uses the same parameters and signing as signingstate, so the two request bodies differ
        // only in random string and time; the endpoint and response type are what change.
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("cardType", cardType)
                .putParam("cardNo", cardNo)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,cardType,cardNo));

        //Base64编码
        String jmcs="";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Parses the reply as HomeSigningDetailsModel, with the same result codes as signingstate.
        novate.rxJson(UriHelper.homedetailsshow, jmcs,new RxCompleteResultCallback<HomeSigningDetailsModel>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, HomeSigningDetailsModel response) {
                if (errorCode == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);

                }
            }
        });
    }

}
