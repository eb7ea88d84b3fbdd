/*
 * Lets a user reset a password using a phone number, an image code and an SMS code. Tapping the
 * image view fetches a new image code through RegisterModule. The send button first asks whether
 * the number is registered, and only then starts a 60-second countdown and requests the SMS code.
 * The find button runs the input rules and the local password checks, then submits. The phone
 * field is captured on each button tap and read later by getMsgCode and submit, and buildBean
 * holds the loading dialog the callbacks dismiss. afterGet and afterSubmit turn SMS SDK results
 * into toasts on the UI thread.
 */
package com.obtatro.webapp.health.start.activity;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.mob.tools.utils.ResHelper;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.inputs.AndroidNextInputs;
import com.obtatro.frame.inputs.StaticScheme;
import com.obtatro.frame.inputs.ValueScheme;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.frame.util.StringUtil;
import com.obtatro.frame.util.show.T;
import com.obtatro.imagepicker.util.SystemUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityFindPwdBinding;
import com.obtatro.webapp.fastandroid.imgpicker.imageloader.GlideImageLoader;
import com.obtatro.webapp.health.home.common.module.RegisterModule;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic parameter is the data-binding type that getBinding returns in init.
 */
public class FindPasswordActivity extends AbsActivity<ActivityFindPwdBinding> {

    private OnSendMessageHandler osmHandler;
    private EventHandler handler;
    private String validCode = "";
    private String msgCode = "";//短信验证码
    /**
     * Built in initHeader and started both by the registration check and by afterGet, so the send
     * button is locked while the timer runs.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Assigned first in init; initHeader and setValid both dereference it, so they must run after
     * that assignment.
     */
    ActivityFindPwdBinding binding;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    private GlideImageLoader glideImageLoader;
    /**
     * Created by submit; the callbacks in submit, getMsgCode and afterSubmit all dismiss whatever
     * dialog this field holds.
     */
    BuildBean buildBean;
    /**
     * Filled by setValid and tested by the find button before any password check.
     */
    AndroidNextInputs fireEye;
    /**
     * Rewritten by the image-code and send-code taps; submit and getMsgCode read it, so they use
     * the number from the last tap, not the current text.
     */
    String phone;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must come before initHeader and setValid, which use binding.
        binding = getBinding();
        glideImageLoader = GlideImageLoader.getIntance(this);
        // Initialises the dialog helper that every DialogUIUtils toast and loading call below
        // relies on.
        DialogUIUtils.init(this);
        ResourceUtil.init(this);
        requestMissingPermissions();
        initHeader();
        setValid();
    }

    void initHeader() {
        mToolbar.setHeader("找回密码");
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // 60000 ms with 1000 ms ticks; onTick divides with truncation, so a tick at 59990 ms shows
        // 59.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        binding.ivForgetValidCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the Editable into a String; unlike the send handler, this one
                // does not trim.
                phone = binding.userName.getText() + "";
                if (StringUtil.IsEmpty(phone)) {
                    T.showShort(FindPasswordActivity.this, "手机号码不能为空");
                    return;
                }

                // Blocks repeat taps while a request is pending; onSuccess and onError make the
                // view clickable again.
                binding.ivForgetValidCode.setClickable(false);
                RegisterModule registerModule = getModule(RegisterModule.class, new AbsModule.OnCallback() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        binding.ivForgetValidCode.setClickable(true);
                        switch (code) {
                            // Code 0 carries the downloaded image File, which is drawn into the
                            // same view the user tapped.
                            case 0:
                                //得到了验证码
                                File file = (File) o;
                                glideImageLoader.bindImage(binding.ivForgetValidCode, file);
                                break;
                            default:
                                DialogUIUtils.showToast("图片验证码请求失败");
                                break;
                        }
                    }

                    @Override
                    public void onFail(int code, Object o) {
                    }

                    @Override
                    public void onError(int code, Object o) {
                        binding.ivForgetValidCode.setClickable(true);
                        DialogUIUtils.showToast("图片验证码请求失败");
                    }
                });
                // The image code is requested for the phone number just read.
                registerModule.getImageVilidCode(phone);
            }
        });


        binding.btnSendVCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.userName.getText().toString().trim();
                if (StringUtil.IsEmpty(phone)) {
                    T.showShort(FindPasswordActivity.this, "手机号码不能为空");
                    return;
                }

                //判断手机号是否注册,结果为1时发送短信验证码,否则提示手机号未注册
                RegisterModule registerModule = getModule(RegisterModule.class, new AbsModule.OnCallback() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        // The check answers code 0 for a number that has no account.
                        DialogUIUtils.showToast("此手机号未注册");
                    }

                    @Override
                    public void onFail(int code, Object o) {
                        // A registered number comes back through onFail with code 1: only then is
                        // the countdown started and the SMS code requested.
                        if (1 == code) {
                            // The countdown starts before the SMS request returns, so the button
                            // is locked at once.
                            myCountDownTimer.start();
                            getMsgCode();
                        } else {
                            DialogUIUtils.showToast("此手机号未注册");
                        }
                    }

                    @Override
                    public void onError(int code, Object o) {
                    }
                });
                // The answer arrives in the callback above: onFail with code 1 leads on to the SMS
                // request.
                registerModule.isRegist(phone);
            }
        });

        binding.btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // test() returns false when any rule registered in setValid fails, which stops the
                // submit.
                if (!fireEye.test()) return;
                String password = binding.password.getText().toString().trim();
                if (!Util.Pass(password)) {
                    Util.showToastShort(FindPasswordActivity.this, getResources().getString(R.string.password_error));
                    return;
                }
                String passwordAgain = binding.confirmPassword.getText().toString().trim();
                if (!Util.Pass(passwordAgain)) {
                    Util.showToastShort(FindPasswordActivity.this, getResources().getString(R.string.password_error_again));
                    return;
                }
                // Compared after trimming and case-sensitively, so "Abc12345" and "abc12345" do
                // not match.
                if (!password.equals(passwordAgain)) {
                    Util.showToastShort(FindPasswordActivity.this, getResources().getString(R.string.new_password_not_both));
                    return;
                }
                submit();
            }
        });
    }


    /**
     * Each code field only needs to be filled in. Each password field gets two rules: required,
     * then at least 8 characters.
     */
    private void setValid() {
        fireEye = new AndroidNextInputs();
        fireEye.add(binding.valiaCode, StaticScheme.Required("请输入验证码"));
        fireEye.add(binding.etForgetImageCode, StaticScheme.Required("请输入验证码"));
        fireEye.add(binding.password, StaticScheme.Required("请输入密码"));
        fireEye.add(binding.password, ValueScheme.minLength(8));
        fireEye.add(binding.confirmPassword, StaticScheme.Required("请再次输入密码"));
        fireEye.add(binding.confirmPassword, ValueScheme.minLength(8));
    }

    private void submit() {
        String code = "";
        // This local hides the msgCode field, so the value sent comes from the input, never from
        // the field.
        String msgCode = "";
        String password = "";
        try {
            code = binding.etForgetImageCode.getText().toString().trim();
            // The image code is sent uppercased, so "ab3d" goes out as "AB3D".
            code = code.toUpperCase();
            msgCode = binding.valiaCode.getText().toString().trim();
            password = binding.password.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        buildBean = DialogUIUtils.showLoading(this, "正在提交...", false, true, true, false);
        buildBean.show();
        String finalCode = code;
        String finalMsgCode = msgCode;
        String finalPassword = password;
        RegisterModule registerModule = getModule(RegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("" + o);
                // Only code 0 closes the screen; other success codes show the message and keep the
                // form.
                if (code == 0) finish();
            }

            @Override
            public void onFail(int code, Object o) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("" + o);
            }

            @Override
            public void onError(int code, Object o) {
                // A failed request empties the SMS code input, while the image code and passwords
                // stay.
                clearCode();
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("请求失败");
            }
        });
        // Sends the phone from the last button tap together with the trimmed password and both
        // codes.
        registerModule.findPwd(phone, finalPassword, finalCode, finalMsgCode);
    }


    /**
     * Called only after the registration check reports code 1. Every outcome dismisses the shared
     * dialog; success with code 0 is silent and anything else shows the returned object as text.
     */
    private void getMsgCode() {
        RegisterModule registerModule = getModule(RegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                DialogUIUtils.dismiss(buildBean);
                if (code == 0) return;
                DialogUIUtils.showToast("" + o);
            }

            @Override
            public void onFail(int code, Object o) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("" + o);
            }

            @Override
            public void onError(int code, Object o) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("短信验证码请求失败");
            }
        });
        registerModule.getMsgVilidCode(phone);
    }

    /**
     * Drives the send button's label and clickability for the length given at construction.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button stays locked for the whole countdown.
            binding.btnSendVCode.setClickable(false);
            binding.btnSendVCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the button once time runs out, allowing another request.
            binding.btnSendVCode.setText("重获验证码");
            binding.btnSendVCode.setClickable(true);
        }
    }

    /**
     * Runs its body on the UI thread. The status parsed from the error message picks a string
     * resource: 603 or a failed lookup falls back to the wrong-code text, and another status such
     * as 468 looks up "smssdk_error_detail_468".
     */
    private void afterSubmit(final int result, final Object data) {
        SystemUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A complete result means success, so nothing happens then. Any other result
                // expects data to be a Throwable whose message is JSON with a "status" field.
                if (result != SMSSDK.RESULT_COMPLETE) {
                    DialogUIUtils.dismiss(buildBean);
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;

                    String str = throwable.getMessage();
                    // 0 here means no resource found yet, which triggers the fallback below.
                    int res = 0;
                    try {
                        int status = new JSONObject(str).getInt("status");
                        if (status == 603) {
                            res = 0;
                        } else {
                            res = ResHelper.getStringRes(FindPasswordActivity.this, "smssdk_error_detail_" + status);
                        }
                        // Reached only when the message parsed as JSON with a status, so
                        // unparsable errors keep the typed code.
                        clearCode();
                    } catch (JSONException ignored) {
                    }
                    if (res == 0) {
                        res = ResHelper.getStringRes(FindPasswordActivity.this, "smssdk_virificaition_code_wrong");
                    }
                    // A toast is shown only when a resource id was found.
                    if (res > 0) {
                        Toast.makeText(FindPasswordActivity.this, res, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void clearCode() {
        binding.valiaCode.setText("");
    }

    /**
     * Runs its body on the UI thread. On failure, a non-empty "detail" text in the error JSON is
     * shown as-is. Otherwise a status of 400 or more such as 477 maps to "smssdk_error_desc_477",
     * and anything lower maps to the network-error text.
     */
    private void afterGet(final int result, final Object data) {
        SystemUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A complete result means the SMS was sent: confirm it and start the countdown.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        int resId = ResHelper.getStringRes(FindPasswordActivity.this, "smssdk_virificaition_code_sent");
                        if (resId > 0) {
                            Toast.makeText(FindPasswordActivity.this, resId, Toast.LENGTH_SHORT).show();
                        }
                        myCountDownTimer.start();
                    } else {
                        ((Throwable) data).printStackTrace();
                        Throwable throwable = (Throwable) data;
                        int res = 0;
                        int status = 0;
                        try {
                            JSONObject object = new JSONObject(throwable.getMessage());
                            String des = object.optString("detail");
                            // optInt yields 0 when "status" is absent, which leads to the
                            // network-error text.
                            status = object.optInt("status");
                            if (!TextUtils.isEmpty(des)) {
                                Toast.makeText(FindPasswordActivity.this, des, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException ignored) {
                        }
                        if (status >= 400) {
                            res = ResHelper.getStringRes(FindPasswordActivity.this, "smssdk_error_desc_" + status);
                        } else {
                            res = ResHelper.getStringRes(FindPasswordActivity.this, "smssdk_network_error");
                        }
                        if (res > 0) {
                            Toast.makeText(FindPasswordActivity.this, res, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        });
    }

    /**
     * Each missing permission sets a bit in the request code: phone state 1, receive SMS 2, read
     * SMS 4, contacts 8, and 16 for either storage permission. Missing READ_SMS and
     * WRITE_EXTERNAL_STORAGE gives 20, and two names are requested.
     */
    private void requestMissingPermissions() {
        // Runtime permission checks only exist from API 23 (M). Older versions grant these at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int req = 0;
            int phoneState = checkSelfPermission(permission.READ_PHONE_STATE);
            int receiveSms = checkSelfPermission(permission.RECEIVE_SMS);
            int readSms = checkSelfPermission(permission.READ_SMS);
            int readContacts = checkSelfPermission(permission.READ_CONTACTS);
            int readStorage = checkSelfPermission(permission.READ_EXTERNAL_STORAGE);
            int writeStorage = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            ArrayList<String> needPers = new ArrayList<String>();
            if (phoneState != PackageManager.PERMISSION_GRANTED) {
                req |= 1;
                needPers.add(permission.READ_PHONE_STATE);
            }
            if (receiveSms != PackageManager.PERMISSION_GRANTED) {
                req |= 2;
                needPers.add(permission.RECEIVE_SMS);
            }
            if (readSms != PackageManager.PERMISSION_GRANTED) {
                req |= 4;
                needPers.add(permission.READ_SMS);
            }
            if (readContacts != PackageManager.PERMISSION_GRANTED) {
                req |= 8;
                needPers.add(permission.READ_CONTACTS);
            }
            if (readStorage != PackageManager.PERMISSION_GRANTED) {
                req |= 16;
                needPers.add(permission.READ_EXTERNAL_STORAGE);
            }
            if (writeStorage != PackageManager.PERMISSION_GRANTED) {
                req |= 16;
                needPers.add(permission.WRITE_EXTERNAL_STORAGE);
            }
            // req is above 0 exactly when at least one permission was added, so nothing is
            // requested when all are granted.
            if (req > 0) {
                // Sized to the list, so toArray fills and returns this array.
                String[] perm = new String[needPers.size()];
                requestPermissions(needPers.toArray(perm), req);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void dataCallback(int code, Object o) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
