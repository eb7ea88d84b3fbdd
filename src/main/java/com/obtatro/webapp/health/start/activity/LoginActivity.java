/*
 * Runs the login screen. It restores a remembered username and password hash and logs in straight
 * away when both exist; otherwise it waits for the user to fill the fields, pass the swipe check
 * and tap the button. A login goes through LoginModule, and its success stores the login result
 * and starts a user-info request through UserModule. Only when that request also succeeds are the
 * credentials remembered or cleared, the shared user fields filled and the web page opened. Any
 * failure closes the loading dialog and resets the swipe check, so the next attempt must verify
 * again.
 */
package com.obtatro.webapp.health.start.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.inputs.AndroidNextInputs;
import com.obtatro.frame.inputs.StaticScheme;
import com.obtatro.frame.inputs.ValueScheme;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.frame.util.StringUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityLoginBinding;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.fastandroid.frame.user.Login;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;
import com.obtatro.webapp.health.start.module.LoginModule;
import com.obtatro.webapp.health.start.module.UserModule;
import com.obtatro.webapp.health.weblayout.ui.TestWebActivity;
import com.obtatro.webapp.health.weblayout.ui.WebOneActivity;
import com.obtatro.webapp.test.WebUser;
import com.obtatro.webapp.third.JPush.module.MyJPushHelper;
import com.obtatro.webapp.third.easemob.module.MyEMHelper;

/**
 * des:登录Activity
 */
public class LoginActivity extends AbsActivity<ActivityLoginBinding> implements View.OnClickListener {
    Context mContext;
    /**
     * True while the password field still holds the remembered md5 hash. Such a password is sent
     * as it is and skips every input check, and any edit that changes the text clears the flag.
     */
    boolean hasPassword;
    String userName, password;
    /**
     * Created on the first tap on the swipe check and reused afterwards.
     */
    Dialog verifyDialog;
    UserModule userModule;
    ActivityLoginBinding mBinding;
    AndroidNextInputs fireEye;
    LoginModule loginModule;
    /**
     * Loading dialog opened by loginApp and closed by whichever callback ends the attempt, so it
     * stays up across both requests.
     */
    BuildBean buildBean;
    //是否通过了验证
    boolean isVerifySuccess = false;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mContext = this;
        mBinding = getBinding();
        userModule = new UserModule(this);
        // Runs after binding and userModule are set, since the listeners and the automatic login
        // use both.
        init();
    }

    //设置输入验证
    private void setValid() {
        // These rules apply only to typed credentials: a required account, a required password,
        // and a password of at least 8 characters. verifyLoginInfo runs them.
        fireEye = new AndroidNextInputs();
        fireEye.add(mBinding.etLoginUsername, StaticScheme.Required("请输入账号"));
        fireEye.add(mBinding.etLoginPassword, StaticScheme.Required("请输入密码"));
        fireEye.add(mBinding.etLoginPassword,
                ValueScheme.minLength(8, getString(R.string.error_invalid_password)));
    }

    void init() {
        //标题
        mToolbar.setHeader("登录");
        mToolbar.hide();
        // Validation and listeners are set up before the stored login is read, because
        // getLoginInfo may start a login at once and its setText calls already reach the password
        // watcher.
        setValid();
        setListeners();
        getLoginInfo();
    }

    private void setListeners() {
        mBinding.etSwipeVerify.setOnClickListener(this);
        mBinding.btLoginSign.setOnClickListener(this);
        mBinding.btnToRegist.setOnClickListener(this);
        mBinding.tvLoginForgetPassword.setOnClickListener(this);
        mBinding.etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the text with the remembered value. Setting the same stored text keeps
                // hasPassword, while typing even one character over a stored hash makes the
                // password count as new, so it is validated and hashed. An empty stored value
                // leaves the flag untouched.
                if (StringUtil.IsNotEmpty(password) && !s.toString().equals(password)) {
                    hasPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setPwdListener();
        mBinding.ivLoginLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The address dialog is offered only in debug builds, and the module is created on
                // first use and then kept. Returning true consumes the long click in every build.
                if (AppRunConfig.isDebug) {
                    if (loginModule == null) {
                        loginModule = new LoginModule(mContext);
                    }
                    loginModule.showChangeUrlDialog(mContext);
                }
                return true;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void setPwdListener() {
        mBinding.etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    return true;
                }
                return false;
            }
        });
        // IME_NULL is the action id reported for the Enter key, so pressing Enter in the password
        // field starts a login. Other actions return false and keep their default handling.
        mBinding.etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean isSuccess = false;
                if (id == EditorInfo.IME_NULL) {
                    loginApp();
                    isSuccess = true;
                }
                return isSuccess;
            }
        });
    }

    /**
     * 获取登录信息
     */
    private void getLoginInfo() {
        // The stored values come back as objects, and appending an empty string turns them into
        // strings. An absent entry falls back to the empty default.
        userName = SharedPMananger.get(mContext, DBDataKey.SHARED_KEY_LOGIN_USERNAME, "") + "";
        password = SharedPMananger.get(mContext, DBDataKey.SHARED_KEY_LOGIN_PASSWORD, "") + "";
        mBinding.etLoginUsername.setText(userName);
        mBinding.etLoginPassword.setText(password);
        // Both parts must be non-empty for auto-login. For example, a saved user with an empty
        // password leaves the fields filled and waits for the user.
        hasPassword = !TextUtils.isEmpty(userName) && password.length() > 0;
        if (hasPassword) {
            //有登录信息则视为验证通过
            isVerifySuccess = true;
            mBinding.chRememberPassword.setChecked(true);
            // Because the swipe check is treated as passed, this starts the request at once with
            // the stored hash.
            loginApp();
        }
    }

    /**
     * 初始化验证码
     */
    private void initVerify() {
        // The callback switches the screen to its verified state once the dialog reports success.
        verifyDialog = userModule.creatVerifyDialog(new UserModule.SwipeVerifyCB() {
            @Override
            public void verifySuccess() {
                setVerifySuccess();
            }
        });
    }

    /**
     * 验证成功
     */
    private void setVerifySuccess() {
        isVerifySuccess = true;
        // Disabling clicks keeps onClick from reopening the dialog after a success.
        mBinding.etSwipeVerify.setClickable(false);
        mBinding.etSwipeVerify.setBackgroundResource(R.drawable.rectange_green_cornerall_stroke);
        mBinding.etSwipeVerify.setText("手动验证成功");
        Drawable right = getResources().getDrawable(R.mipmap.ic_verify_success);
        // setCompoundDrawables uses the bounds as given, so they are first set to the drawable's
        // own size. The icon goes in the left slot.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        mBinding.etSwipeVerify.setCompoundDrawables(right, null, null, null);
    }

    /**
     * 验证失败
     */
    private void setVerifyFail() {
        isVerifySuccess = false;
        mBinding.etSwipeVerify.setClickable(true);
        mBinding.etSwipeVerify.setBackgroundResource(R.drawable.rectange_blue_cornerall_stroke);
        mBinding.etSwipeVerify.setText(getResources().getString(R.string.prompt_verify));
        Drawable right = getResources().getDrawable(R.mipmap.ic_radar_blue);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        mBinding.etSwipeVerify.setCompoundDrawables(right, null, null, null);
        // Also resets the module's swipe state, so the dialog starts fresh on the next tap.
        userModule.resetSwipeVerify();
    }

    /**
     * With a remembered hash every check is skipped. Otherwise the fields are read into userName
     * and password and checked in order: the input rules, then the format test of Util.Pass, then
     * the swipe check. The first failure shows its message and stops.
     */
    private boolean verifyLoginInfo() {
        if (!hasPassword) {
            userName = mBinding.etLoginUsername.getText().toString();
            password = mBinding.etLoginPassword.getText().toString();
            if (!fireEye.test()) return false;
            if (!Util.Pass(password)) {
                mBinding.etLoginPassword.requestFocus();
                mBinding.etLoginPassword.setError("密码格式有误");
                Util.showToastShort(this, getResources().getString(R.string.password_error));
                return false;
            }
            if (!isVerifySuccess) {
                DialogUIUtils.showToast("请点击验证");
                mBinding.etSwipeVerify.requestFocus();
                return false;
            }
        }
        return true;
    }

    //启动登录
    private void loginApp() {
        //预先退出环信登录
        try {
            // Any earlier chat session is closed before a new login. A failure here is only logged
            // and does not stop the login.
            EMClient.getInstance().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (verifyLoginInfo()) {
            // A remembered password is kept as its md5, which is what the login sends.
            String pwd = hasPassword ? password : HashKit.md5(password);
            buildBean = DialogUIUtils.showLoading(this, "正在登录...", false, true, true, false);
            buildBean.show();
            // On success the login result goes into CommonField.login, and the loading dialog
            // stays open for the user-info request. Both failure paths close it, show the message
            // and undo the swipe check.
            getModule(LoginModule.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int result, Object success) {
                    CommonField.login = (Login) success;
                    getUserInformation();
                }

                @Override
                public void onFail(int result, Object msg) {
                    DialogUIUtils.dismiss(buildBean);
                    DialogUIUtils.showToast(msg + "");
                    setVerifyFail();
                }

                @Override
                public void onError(int key, Object error) {
                    DialogUIUtils.dismiss(buildBean);
                    DialogUIUtils.showToast(error + "");
                    setVerifyFail();
                }
            }).loginApp(userName, pwd);
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInformation() {
        // Must run after a successful login, since it reads user_id and the token from
        // CommonField.login.
        getModule(UserModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object success) {
                DialogUIUtils.dismiss(buildBean);
                // Credentials are saved only now, after both requests have succeeded. An unchecked
                // box wipes any saved pair, so the next start does not log in automatically.
                if (mBinding.chRememberPassword.isChecked()) {
                    SharedPMananger.put(mContext, DBDataKey.SHARED_KEY_LOGIN_USERNAME, userName);
                    // A remembered hash is written back unchanged rather than hashed a second
                    // time. A typed password such as one that just passed validation is stored as
                    // its md5, which the next start sends as it is.
                    SharedPMananger.put(mContext, DBDataKey.SHARED_KEY_LOGIN_PASSWORD, hasPassword ? password : HashKit.md5(password));
                } else {
                    SharedPMananger.put(mContext, DBDataKey.SHARED_KEY_LOGIN_USERNAME, "");
                    SharedPMananger.put(mContext, DBDataKey.SHARED_KEY_LOGIN_PASSWORD, "");
                }
                CommonField.sysUsr = (User) success;
                // The user record may lack an id, in which case the login's id is used. The token
                // always comes from the login.
                if (TextUtils.isEmpty(CommonField.sysUsr.user_id)) {
                    CommonField.sysUsr.user_id = CommonField.login.user_id;
                }
                CommonField.sysUsr.token = CommonField.login.getToken();
                CommonField.baseUser = CommonField.sysUsr;
                MyEMHelper.getInstance().loginEaseMob();
                //未实名认证给出提示
                if (CommonField.sysUsr.isAuth == 0) {
                    DialogUIUtils.showToast(CommonField.sysUsr.isAuthInfo);
                }
                // Opens the web page and closes this screen, so Back does not return to the login.
                openActiviy();
            }

            @Override
            public void onFail(int result, Object msg) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast(msg + "");
                setVerifyFail();
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("登录失败");
                setVerifyFail();
            }
        }).getInformation();
    }

    //测试登录
    private void testLogin() {
        try {
            EMClient.getInstance().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skips the server entirely. It fills baseUser with a fixed WebUser, logs into chat and
        // push with it, and opens the test page while leaving this screen open.
        WebUser user = new WebUser();
        user.code = 1;
        user.msg = "登录成功";
        user.token = "YOUR_TEST_TOKEN";
        user.sex = "男";
        user.name = "测试用户";
        user.personId = "10000000000";
        user.emUserName = "10000000000";
        user.emUserPassword = "YOUR_EM_PASSWORD";
        CommonField.baseUser = user;
        MyEMHelper.getInstance().loginEaseMob();
        MyJPushHelper.getInstance().setJpushAlias();
        startActivity(new Intent(this, TestWebActivity.class));
    }

    private void openActiviy() {
        startActivity(new Intent(this, WebOneActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_swipe_verify:
                //手动验证
                if (!isVerifySuccess) {
                    // The first tap builds the dialog through initVerify, and later taps reopen
                    // the existing one. Taps after a success do nothing.
                    if (verifyDialog == null) {
                        initVerify();
                    } else {
                        userModule.showVerifyDialog(true);
                    }
                }
                break;
            //登录
            case R.id.bt_login_sign:
                loginApp();
                break;
            //忘记密码
            case R.id.tv_login_forgetPassword:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.btn_to_regist:
               //打开注册页面
                startActivity(new Intent(this, NewRegisterActivity.class));
                break;
        }
    }

    private void checkEMLogin() {
        String canLogin = "";
        try {
            canLogin = "" + SharedPMananger.get(mContext, "USER_LOGIN_ANOTHER_DEVICE", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag matches when its stored value equals the key name itself. It is then cleared so
        // the notice shows only once, and the password field is emptied and hasPassword dropped,
        // so a new password must be typed and verified.
        if ("USER_LOGIN_ANOTHER_DEVICE".equals(canLogin)) {
            DialogUIUtils.showToast("您的账号在其他设备登录过，请重新登录");
            SharedPMananger.put(mContext, "USER_LOGIN_ANOTHER_DEVICE", "");
            hasPassword = false;
            mBinding.etLoginPassword.setText("");
        }
    }

}
