/*
 * Wraps the account requests used around registration and passwords: a form registration, an image
 * code download, an SMS code request, a phone-number check, a password reset and a password
 * change. regist and getImageVilidCode send plain ParamUtil parameters with rxPost. The other
 * methods add a millisecond timestamp, a 10-character random string and a SignUtils sign, then
 * Base64-encode the JSON and post it with rxJson. updatePwd alone uses novate2, which the
 * constructor prepares with initNovate2. Outcomes reach the caller through callback with 0 or 1,
 * or errorCallback with 2 on transport errors, but what accompanies 0 differs per method.
 */
package com.obtatro.webapp.health.home.common.module;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxFileCallBack;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.net.callback.RxStringCallback;
import com.obtatro.webapp.fastandroid.Util.FileUtils;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.health.home.familydoctor.module.ResponseModel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterModule extends BaseModule {
    Context mContext;

    public RegisterModule(Context context) {
        super(context);
        // initNovate2 must run here so that novate2 is ready for updatePwd; mContext is kept for
        // the image code file path.
        initNovate2(context);
        mContext = context;
    }

    /**
     * Sends its fields unsigned and unencoded, unlike the rxJson requests; uName goes under
     * user_name while uRealName goes under userName.
     */
    public void regist(String uName, String uRealName, String vCode, String uIDCard, String password) {
        ParamUtil.init().
                putParam("user_name", uName).
                putParam("vCode", vCode).
                putParam("userName", uRealName).
                putParam("userIdno", uIDCard).
                putParam("password", password);
        novate.rxPost("webApp/logOrRegister/registerApp", ParamUtil.getParam(), new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            // A cancelled request reports nothing to the caller.
            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, String response) {
                // Parses the string body by hand: the field success must equal the string "0" for
                // success, and msg is passed on either way. For example, success "0" with msg "ok"
                // gives callback(0, "ok"). A body missing either field makes getString throw
                // JSONException, which is reported as failure 1 with a fixed message.
                try {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject object = (JSONObject) jsonParser.nextValue();
                    String success = object.getString("success");
                    String msg = object.getString("msg");
                    if ("0".equals(success)) {
                        callback(0, msg);
                    } else {
                        callback(1, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback(1, "注册异常");
                }
            }
        });
    }

    public void getImageVilidCode(String uName) {
        ParamUtil.init().putParam("user_name", uName);
        // Saves the image code as a file named ImageCodefile under FileUtils.getBasePath(mContext)
        // and hands that File to callback with 0; progress updates are ignored.
        novate.rxPost(UriHelper.getImageCode, ParamUtil.getParam(),
                new RxFileCallBack(FileUtils.getBasePath(mContext), "ImageCodefile") {
                    @Override
                    public void onProgress(Object tag, float progress, long downloaded, long total) {
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        errorCallback(2, e);
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                    }

                    @Override
                    public void onNext(Object tag, File file) {
                        callback(0, file);
                    }
                });
    }

    /**
     * Sends the same signed SMS request as NewRegisterModule.getmessage, but through
     * RxResultCallback.
     */
    public void getMsgVilidCode(String uName) {
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        ParamUtil.init().
                putParam("phoneNumber", uName).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, uName));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webApplogOrRegister/sendSMS", jmcs, new RxResultCallback<ResponseModel>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, ResponseModel response) {
                // Only the code is checked, so the response is passed to callback(0, ...) without
                // a null check on the body.
                if (code == 0) {
                    callback(0, response);
                } else {
                    callback(1, message);
                }
            }
        });
    }

    public void isRegist(String uName) {
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        ParamUtil.init().
                putParam("phoneNumber", uName).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, uName));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is parsed as a User here, but it is not used.
        novate.rxJson("webApplogOrRegister/checkPhoneNumber", jmcs, new RxResultCallback<User>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, User response) {
                // Success reports the int code, which is always 0 in this branch, rather than the
                // response body.
                if (code == 0) {
                    callback(0, code);
                } else {
                    callback(1, message);
                }
            }
        });
    }

    public void findPwd(String uName, String password, String vCode, String msgCode) {
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        // The image code and SMS code are MD5-hashed with HashKit before being both sent and
        // signed. The new password is sent twice, as newPwd and againPwd. The sign order is time,
        // key, uName, password, password, md5(vCode), md5(msgCode).
        ParamUtil.init().
                putParam("registPhone", uName).
                putParam("newPwd", password).
                putParam("againPwd", password).
                putParam("vCode", HashKit.md5(vCode)).
                putParam("msgCode", HashKit.md5(msgCode)).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, uName, password, password, HashKit.md5(vCode), HashKit.md5(msgCode)));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webApplogOrRegister/resetPwd", jmcs, new RxResultCallback<User>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, User response) {
                // Success and failure both hand over the server message; only the 0 or 1 tells
                // them apart.
                if (code == 0) {
                    callback(0, message);
                } else {
                    callback(1, message);
                }
            }
        });
    }


    public void updatePwd(String id, String oldPwd, String newPwd) {
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();
        // The id goes under user_name; the sign follows time, key, id, newPwd, oldPwd, which
        // matches the order the fields are put in.
        ParamUtil.init().
                putParam("user_name", id).
                putParam("pwd", newPwd).
                putParam("oldPwd", oldPwd).
                putParam("timeStamp", time).
                putParam("randNumber", key).
                putParam("sign", SignUtils.makeSign(time, key, id, newPwd, oldPwd));
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses novate2 rather than novate, the second client set up in the constructor.
        novate2.rxJson("webAppuserfunctioninface/updatePwd", jmcs, new RxResultCallback<User>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, User response) {
                if (code == 0) {
                    // As in isRegist, success passes the int code 0, not the User body.
                    callback(0, code);
                } else {
                    callback(1, message);
                }
            }
        });
    }
}
