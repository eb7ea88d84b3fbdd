/*
 * Sends the app's login and registration requests through the inherited novate client and reports
 * results through the inherited callback and errorCallback. It also offers a dialog that rewrites
 * the static UriHelper base addresses used by later requests. Login builds its parameters in
 * ParamUtil, signs them with a timestamp and a random key, serialises them to JSON and then
 * Base64, and sends the result. Registration posts the caller's map unchanged. In both requests a
 * transport error reaches errorCallback with code 2, and a cancellation produces no callback.
 */
package com.obtatro.webapp.health.start.module;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.DialogChangeUrlBinding;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.fastandroid.frame.user.Login;

import java.util.Map;

public class LoginModule extends BaseModule {

    private Context mContext;

    public LoginModule(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * APP登陆
     */
    public void loginApp(String uName, String password) {
        // A fresh 10-character random string and the current time go both into the parameters and
        // into makeSign, so the sign belongs to this exact request.
        String key = SignUtils.getRandomString(10);

        Long time = System.currentTimeMillis();

        // ParamUtil.init() begins the parameter set that getParam() reads back below for encoding.
        ParamUtil.init()
                .putParam("user_name", uName)
                .putParam("md5_pwd", password)
                .putParam("timeStamp", time)
                .putParam("randNumber", key)
                .putParam("sign", SignUtils.makeSign(time, key, uName, password));

        /** 将前台传过来的参数转为json串 */
        String jmcs = "";
        try {
            // Serialises the parameters to JSON, takes the UTF-8 bytes and Base64-encodes them
            // with NO_WRAP so the string carries no line breaks; if this throws, the trace is
            // printed and the request still goes out with jmcs as initialised.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        novate.rxJson("webApplogOrRegister/appLogin", jmcs, new RxResultCallback<Login>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, Login response) {
                // Code 0 hands the parsed Login to the callback; any other code is passed through
                // unchanged with the server message, so code 3 becomes callback(3, message).
                if (code == 0) {
                    callback(code, response);
                } else {
                    callback(code, message);
                }
            }
        });
    }

    /**
     * 注册APP
     */
    public void registerApp(Map<String, Object> paramMap) {
        // The caller's map is posted as-is, with no signature or encoding, and the server code is
        // forwarded with its message whether it means success or not.
        novate.rxPost("webApp/logOrRegister/registerApp", paramMap, new RxResultCallback<Object>() {

            @Override
            public void onNext(Object tag, int code, String message, Object response) {
                callback(code, message);
            }

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }
        });
    }

    /**
     * Prefills three fields from the current UriHelper values and, on confirm, writes back only
     * the entries that are non-blank after trimming; a blank field keeps its old address, though
     * its blank value is still logged.
     */
    public void showChangeUrlDialog(final Context context) {

        final View dialogView = View.inflate(context, R.layout.dialog_change_url, null);
        AutoUtils.auto(dialogView);
        final DialogChangeUrlBinding binding = DataBindingUtil.bind(dialogView);
        final BuildBean buildBean = DialogUIUtils.showCustomAlert(context, dialogView, Gravity.CENTER, true, true);
        binding.etMainUrl.setText(UriHelper.getService_Uri());
        binding.etLoginUrl.setText(UriHelper.getLoginUri());
        binding.etMainHtml.setText(UriHelper.baseHTML);
        buildBean.show();
        binding.btnMainSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is hidden first, but the binding still holds the typed text read
                // below.
                buildBean.hide();
                String mainURL = (binding.etMainUrl.getText() + "").trim();
                if (!TextUtils.isEmpty(mainURL)) {
                    UriHelper.baseUrl = mainURL;
                }
                L.e("业务接口地址：" + mainURL);
                String loginURL = (binding.etLoginUrl.getText() + "").trim();
                if (!TextUtils.isEmpty(loginURL)) {
                    UriHelper.baseLoginUrl = loginURL;
                }
                L.e("登录接口地址：" + loginURL);
                String htmlURL = (binding.etMainHtml.getText() + "").trim();
                if (!TextUtils.isEmpty(htmlURL)) {
                    UriHelper.baseHTML = htmlURL;
                }
                L.e("HTML地址：" + htmlURL);
            }
        });


    }


}
