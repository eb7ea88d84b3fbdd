/*
 * Fetches and submits a user's monitoring setup. selectsetupmonitoring fetches a SetupMonitoring
 * list for user_id, and sumitdata posts user_id with a user_list string to UriHelper.sumitdata.
 * Both build a fresh ParamUtil map with a timestamp, a 10-character random string and a sign. They
 * send it as Base64-encoded UTF-8 JSON through novate and report to the BaseModule listener with
 * codes 0 (data), 1 (server message) and 2 (transport error).
 */
package com.obtatro.webapp.health.home.health_monitoring.Request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;
import com.obtatro.webapp.health.home.health_monitoring.module.SetupMonitoring;

import java.util.List;

public class SetupMonitoringRequest extends BaseModule {
    Context mContext;

    public SetupMonitoringRequest(Context context){
        super(context);
        mContext = context;
    }

    /**
     * The sign here covers just timeStamp, randNumber and user_id, which is the only field sent.
     */
    public void selectsetupmonitoring(String user_id){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("user_id", user_id)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,user_id));
        String jmcs = "";
        try {
            // getBytes("UTF-8") declares a checked exception, which is why encoding sits in try; a
            // failure leaves jmcs empty.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.selectsetupmonitoring, jmcs, new RxListCallback<List<SetupMonitoring>>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<SetupMonitoring> response) {
                // A null list is treated as failure even when code is 0, and the listener then
                // receives the message string instead of a list.
                if(code == 0&& response != null){
                    callback(0,response);
                }else {
                    callback(1,message);
                }
            }
        });
    }

    /**
     * Sends the same two fields as DataManagementRequest.delectdata but to a different endpoint;
     * user_list is passed on as one string without inspection.
     */
    public void sumitdata(String user_id,String user_list){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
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
        novate.rxJson(UriHelper.sumitdata, jmcs, new RxResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel responseModel) {
                // There is no null check on responseModel, unlike the list query above; success
                // depends on code alone.
                if(code == 0){
                    callback(0,responseModel);
                }else {
                    callback(1,message);
                }
            }
        });
    }
}
