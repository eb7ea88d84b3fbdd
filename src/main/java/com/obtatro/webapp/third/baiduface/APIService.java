/*
 * Sends a face comparison to the server and reports the outcome to an OnResultListener.
 * faceCompare builds the Novate client once, loads both pictures into ParamUtil's shared
 * parameters, encodes them as the request body and posts it. The callback turns a good answer into
 * a ResponseResult and every other outcome into a FaceException.
 */
package com.obtatro.webapp.third.baiduface;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Novate;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxStringCallback;
import com.obtatro.webapp.fastandroid.Util.ImageUtil;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.application.CommonApplication;
import com.obtatro.webapp.third.baiduface.exception.FaceException;
import com.obtatro.webapp.third.baiduface.utils.OnResultListener;

import java.io.File;

/**
 * Face comparison through the app's server (path FACE_MATCH on UriHelper's business address):
 * the two pictures go as Base64 in the usual Base64-of-JSON body, and the answer's data is the
 * comparison, {"result":{"score":...}}, handed on as the ResponseResult's JSON.
 */
public class APIService {
    public static final String FACE_MATCH = "webAppcommonality/faceMatch";

    private static APIService instance;
    /**
     * Built on first use and then reused, so the base address is read only once.
     */
    private Novate novate;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public void faceCompare(final OnResultListener<ResponseResult> listener, File image1, File image2) {
        if (novate == null) {
            novate = new Novate.Builder(CommonApplication.getIntanceContext()).baseUrl(UriHelper.getService_Uri()).build();
        }
        ParamUtil.init()
                .putParam("image1", ImageUtil.imageToBase64(image1.getAbsolutePath()))
                .putParam("image2", ImageUtil.imageToBase64(image2.getAbsolutePath()));
        String jmcs = "";
        try {
            // The parameter map becomes JSON, then UTF-8 bytes, then one-line Base64.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson(FACE_MATCH, jmcs, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JSONObject body;
                try {
                    // Text that isn't JSON ends as error -1, with the raw response as the message.
                    body = JSON.parseObject(response);
                } catch (Exception e) {
                    listener.onError(new FaceException(-1, response));
                    return;
                }
                // An answer is good only when success is 0 and data exists.
                // {"success":1,"msg":"m"} becomes FaceException(1, "m"), and a null parse result
                // becomes -1 with the raw text.
                if (body == null || body.getIntValue("success") != 0 || body.get("data") == null) {
                    listener.onError(new FaceException(body == null ? -1 : body.getIntValue("success"),
                            body == null ? response : body.getString("msg")));
                    return;
                }
                ResponseResult result = new ResponseResult();
                // data is written back to a JSON string for the ResponseResult.
                result.setJsonRes(JSON.toJSONString(body.get("data")));
                listener.onResult(result);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Transport failures also use code -1, with the error's text as the message.
                listener.onError(new FaceException(-1, e + ""));
            }

            // Cancellation calls neither listener method.
            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }
}
