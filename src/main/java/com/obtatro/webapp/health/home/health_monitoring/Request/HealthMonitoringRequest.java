/*
 * Offers three queries: family members by card number, a user's monitoring items, and display data
 * for one indicator. Each method builds its own ParamUtil map with the request fields, a
 * millisecond timestamp, a 10-character random string and a sign over those values. It turns the
 * map into Base64 of UTF-8 JSON and posts it through novate to its UriHelper endpoint. Replies
 * reach the BaseModule listener as callback(0, list), callback(1, message) or errorCallback(2,
 * error), and cancellation reports nothing.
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
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;
import com.obtatro.webapp.health.home.health_monitoring.module.HealthMonitoring;

import java.util.List;

public class HealthMonitoringRequest extends BaseModule {
    Context mContext;

    public HealthMonitoringRequest(Context context){
        super(context);
        mContext = context;
    }

    /**
     * Fetches FamilyPersonnelModel entries for cardno; the sign is computed from timeStamp,
     * randNumber and cardno only.
     */
    public void getFamilyPersonnel(String cardno){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // ParamUtil.init() starts the map and getParam() reads it back statically below, so this
        // chain must finish before encoding.
        ParamUtil.init()
                .putParam("cardno", cardno)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,cardno));
        String jmcs = "";
        try {
            // NO_WRAP keeps the Base64 text on one line; on any exception jmcs stays empty and is
            // still posted.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.getFamilyPersonnel, jmcs, new RxListCallback<List<FamilyPersonnelModel>>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            // Cancellation is ignored, so in that case the listener gets no callback at all.
            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<FamilyPersonnelModel> response) {
                // An empty list with code 0 still counts as success; only a null list or a nonzero
                // code goes to the message branch.
                if(code == 0&& response != null){
                    callback(0,response);
                }else {
                    callback(1,message);
                }
            }
        });
    }

    /**
     * Returns HealthMonitoring entries for a user, signed over user_id and then id_card.
     */
    public void healthmonitoring(String user_id,String id_card){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("user_id", user_id)
                .putParam("id_card", id_card)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,user_id,id_card));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.healthmonitoring, jmcs, new RxListCallback<List<HealthMonitoring>>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<HealthMonitoring> response) {
                if(code == 0&& response != null){
                    callback(0,response);
                }else {
                    callback(1,message);
                }
            }
        });
    }

    /**
     * Unlike selectdata in DataDisplayRequest, this query sends no user_id or time range, only
     * id_card and target_code, yet expects the same DataDisplay list type.
     */
    public void selectdatadisplay(String id_card,String target_code){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("id_card", id_card)
                .putParam("target_code", target_code)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,id_card,target_code));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Posts to UriHelper.selectdatadisplay; the list handling below works the same way as in
        // the other two methods.
        novate.rxJson(UriHelper.selectdatadisplay, jmcs, new RxListCallback<List<DataDisplay>>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<DataDisplay> response) {
                if(code == 0&& response != null){
                    callback(0,response);
                }else {
                    callback(1,message);
                }
            }
        });
    }
}
