/*
 * Fetches user details for a list of accounts sent as hxAccounts. getPatientInfo joins the
 * accounts into one string and signs it with a timestamp and a random ten-character key. It packs
 * all parameters as Base64-encoded JSON and posts them through novate2. Results come back through
 * the BaseModule callbacks: the EMUserInfoPojo list on code 0, the server message on any other
 * code, and errorCallback with key 2 when the request fails.
 */
package com.obtatro.webapp.health.system.module;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.system.pojo.EMUserInfoPojo;

import java.util.List;

public class OtherModel extends BaseModule {
    public OtherModel(Context ctx) {
        super(ctx);
        initNovate2(ctx);
    }

    public void getPatientInfo(final List<String> useraccounts, String doctorid) {
        // A null or empty list sends nothing and fires no callback.
        if (useraccounts != null && useraccounts.size() > 0) {
            String items_string = useraccounts.toString();
            // Drops the first and last characters of the list's text form; with the usual format,
            // [a, b] becomes "a, b".
            items_string = items_string.substring(1, items_string.length() - 1);
            String key = SignUtils.getRandomString(10);
            Long timeStamp = System.currentTimeMillis();
            // The parameters are put through ParamUtil here and read back with getParam below, so
            // these two steps must stay in this order; the sign is computed over the same
            // timestamp, key, accounts and type that are sent.
            ParamUtil.init().putParam("hxAccounts",items_string).putParam("type",doctorid).putParam("timeStamp",timeStamp).putParam("randNumber",key).putParam("sign",SignUtils.makeSign(timeStamp,key,items_string,doctorid));
            String jmcs = "";
            try {
                // If encoding throws, the stack trace is printed, jmcs stays empty, and that empty
                // body is still posted.
                jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            novate2.rxJson("userHxInformation/getUseInfoByHx", jmcs, new RxListCallback<List<EMUserInfoPojo>>() {
                @Override
                public void onError(Object tag, com.obtatro.net.Throwable e) {
                    errorCallback(2, e);
                }

                @Override
                public void onCancel(Object tag, com.obtatro.net.Throwable e) {

                }

                @Override
                public void onNext(Object tag, int code, String msg, List<EMUserInfoPojo> models) {
                    if (code == 0) {
                        callback(code, models);
                    } else {
                        callback(code, msg);
                    }
                }
            });
        }
    }
}
