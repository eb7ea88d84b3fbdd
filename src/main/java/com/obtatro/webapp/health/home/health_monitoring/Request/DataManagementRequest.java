/*
 * Sends a deletion request that names a user and a user_list value. It builds, signs, encodes and
 * posts the request the same way the other request modules do. The fields, timestamp, random
 * string and sign go into ParamUtil, the map becomes Base64-encoded JSON, and novate posts it to
 * UriHelper.delectdata.
 */
package com.obtatro.webapp.health.home.health_monitoring.Request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;

public class DataManagementRequest extends BaseModule {
    Context mContext;

    public DataManagementRequest(Context context){
        super(context);
        mContext = context;
    }

    public void delectdata(String user_id,String user_list){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The same timeStamp and randNumber values are both sent and passed to makeSign, followed
        // by user_id and user_list in their put order.
        ParamUtil.init()
                .putParam("user_id", user_id)
                .putParam("user_list", user_list)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,user_id,user_list));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.delectdata, jmcs, new RxResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                // Transport failures are reported with code 2, kept apart from server-side
                // rejections, which use 1.
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel responseModel) {
                // Unlike the list requests, success only checks code == 0, so a null ResponseModel
                // is still passed on as callback(0, null).
                if(code == 0 ){
                    callback(0,responseModel);
                }else {
                    callback(1,message);
                }
            }
        });
    }
}
