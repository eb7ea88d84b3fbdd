/*
 * Submits one manually entered record: the user and card identifiers, date fields, indicator code,
 * source and equipment codes, and the numerical_1 value. manualinputsumitdata packs these nine
 * fields with a timestamp, random string and sign into ParamUtil. It sends the map as
 * Base64-encoded UTF-8 JSON to UriHelper.manualinputsumitdata and reports the outcome to the
 * BaseModule listener.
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

public class ManualinputRequest extends BaseModule {
    Context mContext;
    public ManualinputRequest(Context context){
        super(context);
        mContext = context;
    }

    public  void manualinputsumitdata(String user_id, String id_card,String target_date,
                                      String date_type,String date_value,String target_code,String data_source_type,
                                      String equiment_code,String numerical_1){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // Each of the nine fields is passed to makeSign in the order it is put here, after
        // timeStamp and randNumber; a field added to the map but not to that call is not among the
        // values handed to makeSign.
        ParamUtil.init()
                .putParam("user_id", user_id)
                .putParam("id_card", id_card)
                .putParam("target_date", target_date)
                .putParam("date_type", date_type)
                .putParam("date_value", date_value)
                .putParam("target_code", target_code)
                .putParam("data_source_type", data_source_type)
                .putParam("equiment_code", equiment_code)
                .putParam("numerical_1", numerical_1)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", SignUtils.makeSign(timeStamp, randNumber,user_id,id_card,target_date,date_type,date_value,target_code,data_source_type,equiment_code,numerical_1));
        // All values are sent as strings except timeStamp, which is a millisecond Long.
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.manualinputsumitdata, jmcs, new RxResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2,e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel responseModel) {
                // Only code is checked here, so a zero code with a null ResponseModel still
                // reports success.
                if(code == 0 ){
                    callback(0,responseModel);
                }else {
                    callback(1,message);
                }
            }
        });
    }
}
