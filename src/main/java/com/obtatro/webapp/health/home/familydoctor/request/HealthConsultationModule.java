/*
 * Requests the family signing team a person belongs to, identified by card type and number, and
 * hands the parsed TeamNumber back through BaseModule's callbacks. The request body is built in
 * ParamUtil with a timestamp, a ten-character random string and a sign over both card fields. It
 * is then JSON-serialized, Base64-encoded without line wrapping and posted via novate.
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
import com.obtatro.webapp.health.home.familydoctor.module.TeamNumber;

/***
 * 功能描述: 请求健康咨询的callback的封装类
 */

public class HealthConsultationModule extends BaseModule {
    Context mContext = null;

    public HealthConsultationModule(Context context) {
        super(context);
        mContext = context;
    }

    //家庭医生 获取自己所属的家庭签约团队信息
    public void healthconsultationdoctor(String cardType, String cardNo){
        String randomStr = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // ParamUtil's static state is filled here and read by getParam just below; keep the two
        // steps together and in order.
        ParamUtil.init()
                .putParam("cardType", cardType)
                .putParam("cardNo", cardNo)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randomStr)
                .putParam("sign", SignUtils.makeSign(timeStamp,randomStr,cardType,cardNo));

        //Base64编码
        String jmcs="";
        // If encoding throws, the trace is printed and the empty jmcs is still sent to the server.
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.healthconsultationdoctor, jmcs,new RxCompleteResultCallback<TeamNumber>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int errorCode, String message, TeamNumber response) {
                // Code 0 carries the TeamNumber on success; code 1 carries the message for a
                // non-zero errorCode or a null body, while transport errors reach errorCallback
                // with 2.
                if (errorCode == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, message);

                }
            }
        });
    }
}
