/*
 * Drives the signing flow for family-doctor service: loading the available service packs, looking
 * up family members by card number, and submitting a signing application. Each method fills
 * ParamUtil with its fields, a timestamp, a 10-character random string and a sign. It then sends
 * the Base64 of the UTF-8 JSON through novate and reports code 0, 1 or 2 to listeners.
 * applySigning also writes to shared state: on success it stores a person id in CommonField.sysUsr
 * before listeners are told, so code reacting to code 0 sees the new value.
 */
package com.obtatro.webapp.health.home.familydoctor.request;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnel;
import com.obtatro.webapp.health.home.familydoctor.module.Response;
import com.obtatro.webapp.health.home.familydoctor.module.SigningServicePackModel;

public class SigningModule extends BaseModule{
    Context mContext;

    public SigningModule(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * No business fields are sent, so the sign covers only the timestamp and random string.
     */
    public void ServicePack() {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString));
        // An encoding failure leaves jmcs empty and the request still goes out.
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.ServicePack, jmcs, new RxCompleteResultCallback<SigningServicePackModel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, SigningServicePackModel response) {
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }


    /**
     * The value is sent under the lowercase name cardno and also goes into the sign.
     */
    public void getFamilyPersonnel(String cardno) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        ParamUtil.init()
                .putParam("cardno", cardno)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, cardno));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FamilyPersonnel is parsed as a single object, and a null one with code 0 is reported as
        // code 1.
        novate.rxJson(UriHelper.getFamilyPersonnel, jmcs, new RxCompleteResultCallback<FamilyPersonnel>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, FamilyPersonnel response) {
                if (code == 0 && response != null) {
                    callback(0, response);
                } else {
                    callback(1, msg);
                }
            }
        });
    }


    /**
     * sumPrice is an int: it is put into the parameters as a number but turned into text with
     * String.valueOf for the sign, so 120 is signed as the string 120.
     */
    public void applySigning(String agreeSignBName , String famAgreementTList , String teamId ,String familyHeader,String user_id,String dataSource,int sumPrice,String agreeSignDate,String agreeEndDate) {
        String randString = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // famAgreementTList and dataSource are sent but left out of the sign, which covers
        // familyHeader, agreeSignBName, teamId, sumPrice, user_id and both dates.
        ParamUtil.init()
                .putParam("agreeSignBName", agreeSignBName)
                .putParam("famAgreementTList", famAgreementTList)
                .putParam("teamId", teamId)
                .putParam("familyHeader", familyHeader)
                .putParam("user_id", user_id)
                .putParam("dataSource", dataSource)
                .putParam("sumPrice", sumPrice)
                .putParam("agreeSignDate", agreeSignDate)
                .putParam("agreeEndDate", agreeEndDate)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randString)
                .putParam("sign", SignUtils.makeSign(timeStamp, randString, familyHeader, agreeSignBName, teamId, String.valueOf(sumPrice), user_id, agreeEndDate, agreeSignDate));

        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(UriHelper.applySigning, jmcs, new RxCompleteResultCallback<Response>() {

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onNext(Object tag, int code, String msg, Response response) {
                if (code == 0 && response != null) {
                    // The first entry of the response data supplies the new person id. It is
                    // written into CommonField.sysUsr before callback so listeners already see it.
                    // This needs data to hold at least one entry and sysUsr to be set.
                    CommonField.sysUsr.personId=response.getData().get(0).getId();
                    callback(0, response);
                } else {
                    // Code 0 with a null response also lands here, so sysUsr is only updated when
                    // a body arrives with code 0.
                    callback(1, msg);
                }
            }
        });
    }

}
