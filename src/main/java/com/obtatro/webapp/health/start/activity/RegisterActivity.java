/*
 * Collects a user's registration details (phone, real name, ID card number, picture code, SMS code
 * and a password typed twice), checks them, and submits them through RegisterModule. init gets the
 * binding and image loader, asks for runtime permissions, wires the header and every click
 * listener, and only then builds the fireEye rules that the sign-in handler tests. A submission
 * runs: sign-in click, fireEye rules, password format checks, agreement checkbox, loading dialog,
 * afterSubmit. afterSubmit copies the form into fields, calls regist, and its callbacks close the
 * shared loading dialog. The phone field is shared state, written only by the code-image and
 * send-code clicks and read by regist.
 */
package com.obtatro.webapp.health.start.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import cn.smssdk.EventHandler;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.listener.DialogUIListener;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.inputs.AndroidNextInputs;
import com.obtatro.frame.inputs.Scheme;
import com.obtatro.frame.inputs.StaticScheme;
import com.obtatro.frame.inputs.ValueScheme;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.ClearEditText;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.frame.util.StringUtil;
import com.obtatro.frame.util.show.T;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityRegisterBinding;
import com.obtatro.webapp.fastandroid.Util.PasswordUtil;
import com.obtatro.webapp.fastandroid.imgpicker.imageloader.GlideImageLoader;
import com.obtatro.webapp.health.home.common.module.RegisterModule;

import java.io.File;

public class RegisterActivity extends AbsActivity<ActivityRegisterBinding> {

    /**
     * Filled from getBinding in init; reaches views that have no BindView field, such as cbAgress,
     * ivValidCode and the name and ID card inputs.
     */
    ActivityRegisterBinding mBinding;

    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;

    /**
     * Rule set built by setValid and run by the sign-in click; it must exist before that click.
     */
    AndroidNextInputs fireEye;

    //等待对话框
    BuildBean buildBean;
    @BindView(R.id.userPhone)
    ClearEditText userPhone;
    @BindView(R.id.valiaCode)
    ClearEditText valiaCode;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.confirmPassword)
    ClearEditText confirmPassword;
    @BindView(R.id.btnSendValidCode)
    Button btnSendValidCode;
    @BindView(R.id.sign_in_button)
    Button signInButton;
    //重新获取验证码计时
    private MyCountDownTimer myCountDownTimer;

    /**
     * Loads the picture-code image file into ivValidCode.
     */
    private GlideImageLoader glideImageLoader;

    private String validCode = "";

    private EventHandler handler;

    /**
     * The field comments give each value's meaning; getInfo fills all but phone, which only the
     * two code-button clicks set.
     */
    String phone;//手机号码
    String realname;//姓名
    String idcard;//身份证号
    String vCode;//验证码
    String pwd;//密码


    /**
     * Steps run in order inside one try; an exception in any step skips the later ones and is
     * discarded, so the screen opens without listeners or rules.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBinding = getBinding();
        glideImageLoader = GlideImageLoader.getIntance(this);
        try {
            applyPermission();
            initHeader();
            setValid();
        } catch (Exception e) {

        }

    }


    /**
     * Sets the title and back action, creates the 60000 ms countdown with 1000 ms ticks, and
     * attaches every click and check listener of the form.
     */
    void initHeader() {
        mToolbar.setHeader("用户注册");
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {

                }
            }
        });

        //验证码获取时间
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        // The sign_in_button view is enabled only while the agreement box is checked, so its click
        // handler can run only in that state.
        mBinding.cbAgress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.signInButton.setEnabled(true);
                } else {
                    mBinding.signInButton.setEnabled(false);
                }
            }
        });
        // Closes this screen and returns to the one beneath it.
        mBinding.tvHaveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //查看协议
        mBinding.tvAgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // RegisterAgreeFragment extends AbsActivity, so it is opened with an Intent
                    // and startActivity.
                    Intent i = new Intent(RegisterActivity.this, RegisterAgreeFragment.class);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Requests a picture code for the typed phone number and shows the returned image.
        mBinding.ivValidCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appending "" turns the Editable into a String; unlike the send-code click, this
                // value is not trimmed.
                phone = userPhone.getText() + "";
                if (StringUtil.IsEmpty(phone)) {
                    T.showShort(RegisterActivity.this, "手机号码不能为空");
                } else {
                    // The code image stays unclickable until the picture code answers.
                    mBinding.ivValidCode.setClickable(false);//获取验证码
                    getModule(RegisterModule.class, new AbsModule.OnCallback() {
                        @Override
                        public void onSuccess(int key, Object data) {
                            mBinding.ivValidCode.setClickable(true);
                            // The module must deliver a File here; any other type throws a
                            // ClassCastException inside the callback.
                            glideImageLoader.bindImage(mBinding.ivValidCode, (File) data);
                        }

                        @Override
                        public void onFail(int key, Object data) {
                        }

                        @Override
                        public void onError(int key, Object data) {
                            mBinding.ivValidCode.setClickable(true);
                            DialogUIUtils.showToast("图片验证码请求失败");
                        }
                    }).getImageVilidCode(phone);
                }
            }
        });

        // Reads the trimmed phone into the shared field and shows a toast if it is empty.
        btnSendValidCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = userPhone.getText().toString().trim();
                if (StringUtil.IsEmpty(phone)) {
                    T.showShort(RegisterActivity.this, "手机号码不能为空");
                }
            }
        });


        /**
         * 提交注册信息
         */
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // test() runs every rule from setValid; a false result leaves the errors on the
                // fields and stops here.
                if (fireEye.test()) {
                    //密码
                    String pwd = password.getText() + "";
                    // PasswordUtil adds a format check on top of the six-character minimum already
                    // tested by fireEye.
                    if (!PasswordUtil.isValidByLoginPaw(pwd)) {
                        password.setError(getString(R.string.error_invalid_password1));
                    } else {

                        String conPwd = confirmPassword.getText() + "";
                        // The confirm field is checked against the same format; fireEye has
                        // already required it to equal the password.
                        if (!PasswordUtil.isValidByLoginPaw(conPwd)) {
                            confirmPassword.setError(getString(R.string.error_invalid_password1));
                        } else {
                            if (!mBinding.cbAgress.isChecked()) {
                                DialogUIUtils.showToast("请同意相关条款及协议");
                            } else {
                                try {
                                    // The dialog is kept in buildBean so each afterSubmit callback
                                    // can dismiss it.
                                    buildBean = DialogUIUtils.showLoading(RegisterActivity.this, "正在注册...", false, true, true, false);
                                    buildBean.show();
                                    String connum = valiaCode.getText().toString().trim();
                                    afterSubmit(0, connum);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 注册提交前必填验证
     */
    private void setValid() {
        // Rules: name, picture code and SMS code required; ID card required and checked by
        // ChineseIDCard; both passwords required, the confirm field must equal the password, and
        // both need at least 6 characters.
        fireEye = new AndroidNextInputs();
        fireEye.add(mBinding.etRegisterName, StaticScheme.Required("请输入真实姓名"));
        fireEye.add(mBinding.etRegisterImageCode, StaticScheme.Required("请输入验证码"));
        fireEye.add(valiaCode, StaticScheme.Required("请输入验证码"));
        fireEye.add(mBinding.etRegisterIdcard, StaticScheme.Required("请输入身份证号(保存后不可修改)"), StaticScheme.ChineseIDCard());

        fireEye.add(password, StaticScheme.Required("请输入密码"));
        fireEye.add(confirmPassword, StaticScheme.Required("请再次输入密码"), new Scheme("两次输入密码必须相同") {
            @Override
            protected boolean test(String value) {
                // Reads the password text when the rule runs, not when it is added, so later edits
                // to the password are compared.
                return value.equals(password.getText() + "");
            }
        });
        // Adding the same field again appends another rule; "abc12" is 5 characters long and fails
        // here.
        fireEye.add(password, ValueScheme.minLength(6));
        fireEye.add(confirmPassword, ValueScheme.minLength(6));
    }

    /**
     * 注册提交前提示
     */
    private void doSubmit() {
        // Shows a confirm dialog with the sms_tip text, a line break, and the current phone value.
        try {
            DialogUIUtils.showAlert(this, "确认手机号", ResourceUtil.getString(R.string.sms_tip) + "\r\n" + phone, "", "", "确定", "取消", false, true, true, new DialogUIListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {
                }
            }).show();
        } catch (Exception e) {

        }
    }


    /**
     * 获取注册信息
     */
    void getInfo() {
        // All four values use the `+ ""` conversion without trimming; vCode is read from
        // etRegisterImageCode, not from the valiaCode field.
        realname = mBinding.etRegisterName.getText() + "";
        idcard = mBinding.etRegisterIdcard.getText() + "";
        vCode = mBinding.etRegisterImageCode.getText() + "";
        pwd = password.getText() + "";
    }


    /**
     * 注册后
     */
    private void afterSubmit(int result, Object data) {
        // getInfo must run first so regist receives the current text rather than values from an
        // earlier attempt.
        getInfo();
        getModule(RegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object msg) {
                // On success the dialog closes, the module's message is shown, and the screen
                // finishes.
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast(msg + "");
                finish();
            }

            @Override
            public void onFail(int key, Object msg) {
                // On failure the screen stays open with the form intact so the user can correct it
                // and submit again.
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast(msg + "");
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.dismiss(buildBean);
                // Any error shows a fixed message instead of the module's data.
                DialogUIUtils.showToast("注册失败");
            }
        }).regist(phone, realname, vCode, idcard, pwd);
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly instead of calling the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the remaining seconds on the send-code button. With 60000 ms and 1000 ms steps, a tick
     * at 45300 ms left shows "45秒" by integer division.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable during the whole count so it cannot be pressed again
            // before the countdown ends.
            btnSendValidCode.setClickable(false);
            btnSendValidCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the button's label and makes it clickable again once the full time has
            // passed.
            btnSendValidCode.setText("重获验证码");
            btnSendValidCode.setClickable(true);
        }
    }

    @Override
    protected void dataCallback(int result, Object data) {

    }


    /**
     * Empties the SMS code input; it is public, so code outside this class can call it.
     */
    public void clearCode() {
        valiaCode.setText("");
    }


    /**
     * 请求验证码后
     */
    private void afterGet(int result, Object data) {
        // Starting the timer locks the send-code button until onFinish.
        myCountDownTimer.start();          //开启计时
    }

    /**
     * Runtime permissions checked by applyPermission; all of them are requested together.
     */
    private String[] mPermissions =
            {"android.permission.READ_PHONE_STATE",
                    "android.permission.RECEIVE_SMS",
                    "android.permission.READ_SMS",
                    "android.permission.READ_CONTACTS",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };

    /**
     * Below Android 6.0 (M) permissions are granted at install, so nothing is asked. From M on,
     * each denied entry triggers a request for the whole list.
     */
    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < mPermissions.length; i++) {
                // 333 is the request code that the permission result callback receives.
                if (ContextCompat.checkSelfPermission(this, mPermissions[i]) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, mPermissions, 333);
                }

            }
        }
    }

    /**
     * The base class inflates this layout for the data binding returned by getBinding.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }
}
