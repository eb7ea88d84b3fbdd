/*
 * Handles the personal profile's server calls: saving profile data and replacing the avatar.
 * Saving posts an already prepared payload to savePersonalInfo. Replacing the avatar takes two
 * requests in a row. updateUserImg uploads the file, stores the returned data string in
 * CommonField.sysUsr.user_img and extracts the image name with getImgName. doUpdateHeaderImg then
 * posts that name with the user name to updateUserHead. Results go back through BaseModule's
 * callback and errorCallback with codes 0, 1 or 2.
 */
package com.obtatro.webapp.health.owner.module;

import android.content.Context;
import android.text.TextUtils;

import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.net.callback.RxStringCallback;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.home.common.pojo.CallbackNull;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的个人资料逻辑层
 */
public class PersonalModule extends BaseModule{
    /**
     * initNovate2 must run here because savePersonalInfo sends through novate2, while the upload
     * and the header update use getFileNovate() and novate.
     */
    public PersonalModule(Context context) {
        super(context);
        initNovate2(context);
    }

    public void savePersonalInfo(String jmcs){
        novate2.rxJson("webAppuserfunctioninface/savePersonalInfo", jmcs, new RxResultCallback<CallbackNull>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code,String msg,CallbackNull data) {
                // Only codes 0 and 1 are reported; any other code ends here with no callback at
                // all.
                if(code==0){
                    callback(0,data);
                }else if(1==code){
                    callback(1,msg);
                }
            }
        });
    }

    public void updateUserImg(String mImgPath){
        getFileNovate().rxUploadWithPart("webApp/commonality/uploadImg", new File(mImgPath), new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                // A failed upload reports code 1 with the error text, whereas the other requests
                // in this class report code 2 through errorCallback.
                callback(1, e.toString());
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    callback(1, e.toString());
                    return;
                }
                // isNull is true both when data is absent and when it is JSON null, so either case
                // reports the server's msg.
                if (jsonObject.isNull("data")) {
                    callback(1, jsonObject.optString("msg"));
                    return;
                }
                String data = jsonObject.opt("data").toString();
                // The shared user record takes the new value as soon as the upload returns, before
                // updateUserHead has confirmed it.
                CommonField.sysUsr.user_img = data;
                doUpdateHeaderImg(getImgName(data));
            }
        });
    }

    /**
     * Splits on & and keeps the last segment that names a .png or .jpg, then splits that segment
     * on = and returns whichever side holds the extension. Example: "id=7&path=a.png" keeps
     * "path=a.png", which splits into "path" and "a.png", so the result is "a.png". Returns an
     * empty string when no segment has such an extension or that segment has no =.
     */
    private String getImgName(String str) {
        String imgName = "";
        String imgURL = "";
        String[] image = str.split("&");
        for (int i = 0; i < image.length; i++) {
            if (image[i].contains(".png") || image[i].contains(".jpg")) {
                imgURL = image[i];
            }
        }

        if (!TextUtils.isEmpty(imgURL) && imgURL.contains("=")) {
            String idStr[] = imgURL.split("=");
            if (idStr[0].contains(".png") || idStr[0].contains(".jpg")) {
                imgName = idStr[0];
            } else if (idStr[1].contains(".png") || idStr[1].contains(".jpg")) {
                imgName = idStr[1];
            }
        }
        return imgName;
    }

    private void doUpdateHeaderImg(String param) {

        ParamUtil
                .init()
                .putParam("username", CommonField.sysUsr.user_name)
        .putParam("user_img",param);

        novate.rxPost("webApp/commonality/updateUserHead", ParamUtil.getParam(), new RxResultCallback<CallbackNull>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code,String msg,CallbackNull data) {
                if(code==0){
                    callback(0,data);
                }else{
                    callback(1,null);
                }
            }
        });
    }
}
