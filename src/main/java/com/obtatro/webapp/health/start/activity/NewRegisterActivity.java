/*
 * Drives a sign-up screen that collects a phone number, a password typed twice, an optional SMS
 * code, and the text of yhm_et and sfzh_et, then sends them to NewRegisterModule. Tapping the
 * send-code view checks the number, starts a 60-second countdown, and asks the module whether the
 * number is taken; only a "not registered" answer leads on to requesting the SMS code. Tapping
 * register runs doCheck, whose checks run in a fixed order, and then doRegister, which closes the
 * screen on success. The mobile, password and identifiCode fields are written on the click path
 * and read by the module calls. wholeTime is shared by verifyCodeSend and the countdown runnable.
 */
package com.obtatro.webapp.health.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.health.home.common.module.NewRegisterModule;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.tool.NetUtils;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;

import org.json.JSONObject;

/**
 * 新注册
 */
public class NewRegisterActivity extends BaseActivity {

    /**
     * The generated binding class fills these fields when ButterKnife.bind runs in onCreate, so
     * they must stay non-private.
     */
    @BindView(R.id.send_identifi_code)
    TextView mVerifyCodeSend; //发送验证码
    @BindView(R.id.register_count_down)
    TextView mVerifyCodeTip;   //显示验证码发送时间
    @BindView(R.id.identifi_code_text)
    EditText mIdentifiCode;   //验证码编辑框
    @BindView(R.id.register_tel)
    EditText mTel;  //手机号编辑框
    @BindView(R.id.register_password)
    EditText mPassWord; //密码编辑款
    @BindView(R.id.register_password_again)
    EditText mPassWordAgain; //验证密码编辑框
    @BindView(R.id.register)
    TextView mRegister; //注册按钮
    @BindView(R.id.icon_accept_agreement)
    ImageView mAgreementIcon;  //协议是否同意图标
    @BindView(R.id.layout_sms_code)
    LinearLayout layoutSMSCode;//输入验证码
    @BindView(R.id.layout_sms_send)
    FrameLayout layoutSMSSend;//获取验证码
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    private String mobile;  //手机号码
    private String password; //密码
    private String passwordAgain; //密码验证
    /**
     * Set to 60 by verifyCodeSend; the countdown runnable lowers it by one on every run and ends
     * up at -1.
     */
    private int wholeTime;//设置倒计时的总秒数
    /**
     * Starts true to match the checked icon that initView shows by default.
     */
    private boolean hasAccept = true;//是否同意协议
    /**
     * Stays empty when SMS verification is off and is passed to the register call as it is.
     */
    private String identifiCode = "";
    Runnable runnable;
    /**
     * Created with the no-argument constructor, so it posts to the thread that builds the
     * activity; only the countdown uses it.
     */
    Handler handler = new Handler();
    @BindView(R.id.yhm_et)
    EditText yhm_et;
    @BindView(R.id.sfzh_et)
   EditText sfzh_et;
    /**
     * Receives the SMS SDK events repacked by eventHandler.
     */
    VerifyHandler verifyHandler = new VerifyHandler();

    @Override
    protected void getData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because the binding looks views up in the window's
        // decor view; initView then uses the bound fields, so it must run after bind.
        setContentView(R.layout.activity_newregister);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        initView();
        //验证码倒计时
        runnable = new Runnable() {
            @Override
            public void run() {
                // Trace: verifyCodeSend sets 60 and calls run directly, which shows 60, posts
                // again and drops to 59. Each second after that shows 59 down to 1. The run that
                // finds 0 restores the send button and posts nothing more.
                if (wholeTime > 0) {
                    mVerifyCodeTip.setText(String.format(getResources().getString(R.string.verify_code_tip), wholeTime));
                    handler.postDelayed(this, 1000);
                } else {
                    //倒计时结束后
                    setTipVisibile(false);
                }
                // Runs in both branches, so after the last tick wholeTime is -1 and no further
                // post happens.
                wholeTime--;
            }
        };

        mToolbar.setHeader("注册");
        // The header's left button closes the screen, the same as the home menu item.
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                   NewRegisterActivity.this.finish();
               }catch (Exception e){
            }
        }
        });

    }

    //顶部返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: //点击返回图标事件
                this.finish();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    private void initView() {
        //设置密码输入框
        SpannableString msp = new SpannableString(getString(R.string.input_password1));
        // Sets 17 pixels on the hint from index 5 to the end. The string resource must be at least
        // five characters long, or setSpan throws.
        msp.setSpan(new AbsoluteSizeSpan(17), 5, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassWord.setHint(msp);
        SpannableString msp1 = new SpannableString(getString(R.string.input_password2));
        msp1.setSpan(new AbsoluteSizeSpan(17), 5, msp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassWordAgain.setHint(msp1);
        //默认同意注册协议
        mAgreementIcon.setImageResource(R.mipmap.check_box_p);
        //是否显示验证码
        if (AppRunConfig.isSMSVerify) {
            layoutSMSSend.setVisibility(View.VISIBLE);
            layoutSMSCode.setVisibility(View.VISIBLE);
        } else {
            layoutSMSSend.setVisibility(View.GONE);
            layoutSMSCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.txt_accept_agreement, R.id.icon_accept_agreement, R.id.register, R.id.send_identifi_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_accept_agreement:
                // Each tap flips the flag, and the icon is redrawn to match it.
                hasAccept = !hasAccept;
                if (hasAccept) {
                    mAgreementIcon.setImageResource(R.mipmap.check_box_p);
                } else {
                    mAgreementIcon.setImageResource(R.mipmap.check_box_n);
                }
                break;
            case R.id.register:
                doCheck();
                break;
            case R.id.send_identifi_code:
                mobile = mTel.getText().toString().trim();
                // An empty number is caught first; Util.isMobileNo decides the format.
                if (mobile.equals("") || !Util.isMobileNo(mobile)) {
                    Util.showToast(this, getResources().getString(R.string.reinput_tel));
                } else {
                    // The countdown starts right away, before the registration lookup answers, and
                    // the send button stays hidden for the full 60 seconds whatever the lookup
                    // returns.
                    verifyCodeSend();
                    checkHasRegist();
                }
                break;
            case R.id.txt_accept_agreement:
                // Opens RegisterAgreeFragment as an activity and passes the agreement name under
                // the "param" extra.
                Intent intent = new Intent(this, RegisterAgreeFragment.class);
                intent.putExtra("param", "android使用协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the agreement, then the network, then each field in turn; the first failure shows one
     * toast and stops. Example: password "abc" typed twice fails Util.Pass, so password_error is
     * shown and the mismatch check is never reached.
     */
    private void doCheck() {
        if (!hasAccept) {
            Util.showToast(this, getString(R.string.read_appoint_agreement_register));
            return;
        }
        // Both NetUtils checks must pass before any field is read.
        if (!NetUtils.isNetworkAvailable(this) || !NetUtils.isConnected(this)) {
            Util.showToast(this, getString(R.string.net_error));
            return;
        }
        // Reads the number again here, so a number edited after the code was sent is the one
        // registered.
        mobile = mTel.getText().toString().trim();
        password = mPassWord.getText().toString().trim();
        passwordAgain = mPassWordAgain.getText().toString().trim();
        if (mobile.equals("")) {
            Util.showToastShort(this, getResources().getString(R.string.prompt_username));
        } else if (password.equals("")) {
            Util.showToastShort(this, getResources().getString(R.string.prompt_password));
        } else if (!Util.Pass(password)) {
            Util.showToastShort(this, getResources().getString(R.string.password_error));

        } else if (passwordAgain.equals("")) {
            Util.showToastShort(this, getResources().getString(R.string.prompt_confirm_password));
        } else if (!Util.Pass(passwordAgain)) {
            Util.showToastShort(this, getResources().getString(R.string.password_error_again));

        } else if (!password.equals(passwordAgain)) {
            Util.showToastShort(this, getResources().getString(R.string.new_password_not_both));
        } else {
            // Only an empty code is rejected here; checking its value is left to the register
            // call.
            if (AppRunConfig.isSMSVerify) {
                identifiCode = mIdentifiCode.getText().toString().trim();
                if ("".equals(identifiCode)) {
                    Util.showToastShort(this, getResources().getString(R.string.prompt_valid_code));
                    return;
                }
            }
            doRegister();
        }
    }


    //查询手机号是否注册
    private void checkHasRegist() {
        // The module answers through the callback. Key 0 means the number is free and goes on to
        // getmessage; key 1 shows the returned text; any other key is ignored.
        getModule(NewRegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                // getmessage is chained only from here, so a code is requested only for a number
                // the module reports as unregistered.
                if (key == 0) {
                    //未注册
                    getmessage();
                } else if (key == 1) {
                    //已注册
                    String msg = (String) data;
                    DialogUIUtils.showToast(msg);
                    loadComplete();
                }
            }

            @Override
            public void onFail(int key, Object data) {
                String messg = (String) data;
                DialogUIUtils.showToast(messg);
            }

            @Override
            public void onError(int key, Object data) {
                DialogUIUtils.showToast("获取注册状态失败！");
                loadComplete();
            }
        }).registrationverification(mobile);

    }

    //获取短信验证码
    private void getmessage() {
        // On success, key 0 shows a local confirmation and key 1 shows the text the module
        // returned.
        getModule(NewRegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                if (key == 0) {
                    Util.showToast(NewRegisterActivity.this, "获取验证码成功");
                } else if (key == 1) {
                    String msg = (String) data;
                    DialogUIUtils.showToast(msg);
                    loadComplete();
                }
            }

            @Override
            public void onFail(int key, Object data) {
            }

            @Override
            public void onError(int key, Object data) {
                DialogUIUtils.showToast("获取验证码失败！");
                loadComplete();
            }
        }).getmessage(mobile);
    }

    /**
     * The first call to run happens at once on the caller's thread, so "60" is shown with no
     * delay.
     */
    private void verifyCodeSend() {
        setTipVisibile(true);
        wholeTime = 60;
        runnable.run();
    }

    //切换发送按钮与倒计时提示的显示
    private void setTipVisibile(boolean b) {
        if (b) {
            mVerifyCodeSend.setVisibility(View.GONE);
            mVerifyCodeTip.setVisibility(View.VISIBLE);
        } else {
            mVerifyCodeSend.setVisibility(View.VISIBLE);
            mVerifyCodeTip.setVisibility(View.GONE);
        }
    }

    private void doRegister() {
        // The three callbacks below each call loadComplete, so the loading state ends whichever
        // way the request finishes.
        loadStart();
        getModule(NewRegisterModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                loadComplete();
                // Only key 0 closes the screen; key 1 leaves the form filled in so the user can
                // correct it.
                if (key == 0) {
                    //注册成功
                    DialogUIUtils.showToast("注册成功" );
                    finish();
                } else if (key == 1) {
                    String msg = (String) data;
                    DialogUIUtils.showToast(msg);
                }
            }

            @Override
            public void onFail(int key, Object data) {
                loadComplete();
                DialogUIUtils.showToast("" + data);
            }

            @Override
            public void onError(int key, Object data) {
                loadComplete();
                DialogUIUtils.showToast("注册失败！");
            }
        }).register(mobile, password, password, identifiCode,yhm_et.getText().toString().trim(),sfzh_et.getText().toString().trim());
    }

    /**
     * Repacks the SDK event, result and data into the Message fields arg1, arg2 and obj, and hands
     * them to verifyHandler so they are handled on that handler's thread.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            verifyHandler.sendMessage(msg);
        }
    };


    /**
     * Reads back the values eventHandler packed into arg1, arg2 and obj.
     */
    class VerifyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            // Any result other than RESULT_COMPLETE is treated as failure, with data expected to be
            // a Throwable.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    doRegister();
                    // The toast is shown right after doRegister has started its request, not after
                    // that request finishes.
                    Util.showToast(NewRegisterActivity.this, "验证成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Util.showToast(NewRegisterActivity.this, "获取验证码成功");
                }
            } else {
                ((Throwable) data).printStackTrace();
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    // Expects the Throwable's message to be a JSON object with a "detail" field.
                    // Text that is not JSON is caught below and logged through SMSLog, and an
                    // empty detail shows nothing.
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    if (!TextUtils.isEmpty(des)) {
                        Toast.makeText(NewRegisterActivity.this, des, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown post so the runnable does not touch views after the screen
        // is destroyed.
        handler.removeCallbacks(runnable);
        handler = null;
        verifyHandler = null;
    }
}
