/*
 * Requests the doctors scheduled for one office on today's date and reports the outcome through
 * the base module's callbacks. The office id, the formatted date, the current millisecond
 * timestamp, a 10-character random string and a signature built from those four values go into
 * ParamUtil. That map is then read back, turned into JSON, and its UTF-8 bytes are Base64-encoded
 * without line breaks to form the request body. The reply is reported as key 0 with the list, key
 * 1 with the server message, or key 2 with the transport error.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.VisitDoctorModel;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;

import java.util.Date;
import java.util.List;

public class VisitDoctorModule extends BaseModule{
    Context mContext;
    public VisitDoctorModule(Context context) {
        super(context);
        mContext=context;
    }
    /**
     * 按日期获取科室排班医生列表
     */
    public void getDoctorList(String officeId){

        // The same random string and timestamp must feed both the sent parameters and makeSign, or
        // the signature will not match the request.
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        String date = Util.getTime(new Date());
        // Parameters are collected by ParamUtil and fetched again with getParam below, so init has
        // to run first.
        ParamUtil.init()
                .putParam("officeId",officeId)
                .putParam("date",date)
                .putParam("timeStamp",timeStamp)
                .putParam("randNumber",randNumber)
                .putParam("sign",SignUtils.makeSign(timeStamp, randNumber, date, officeId));
        // If encoding throws, jmcs stays empty and the request is still sent with that empty body.
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.arrangeByDate, jmcs, new RxListCallback<List<VisitDoctorModel>>() {
            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                // Transport errors use key 2, so callers can tell them apart from server-side
                // rejections on key 1.
                errorCallback(2,e);
            }

            // Cancellation triggers no callback at all.
            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<VisitDoctorModel> response) {
                // A null list counts as failure even when the code is 0, so key 0 always delivers
                // a non-null list.
                if(code == 0 && response!= null){
                    callback(0, response);
                }else {
                    callback(1, message);
                }

            }
        });
    }
}
