/*
 * Queries recorded data for one user, indicator code and time window, and passes the result to the
 * BaseModule listener. selectdata puts the request fields, a timestamp, a 10-character random
 * string and a sign into ParamUtil. It serialises that map to JSON, Base64-encodes its UTF-8 bytes
 * and posts the result through novate. The reply then goes to either callback or errorCallback.
 */
package com.obtatro.webapp.health.home.health_monitoring.Request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;

import java.util.List;

public class DataDisplayRequest extends BaseModule {
    Context mContext;
    public DataDisplayRequest(Context context){
        super(context);
        mContext = context;
    }

    public void selectdata(String user_id,String id_card,String target_code,String startTime,String endTime){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("user_id", user_id)
                .putParam("id_card", id_card)
                .putParam("target_code", target_code)
                .putParam("startTime", startTime)
                .putParam("endTime", endTime)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,user_id,id_card,target_code,startTime,endTime));
        // If JSON conversion or UTF-8 encoding throws, jmcs stays empty and the request below is
        // still sent with that empty value.
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.selectdata, jmcs, new RxListCallback<List<DataDisplay>>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<DataDisplay> response) {
                // Success (0) needs both a zero code and a non-null list; a zero code with no list
                // falls to the 1 branch with the server message.
                if(code == 0&& response != null){
                    callback(0,response);
                }else {
                    callback(1,message);
                }
            }
        });
    }
}
