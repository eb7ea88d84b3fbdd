/*
 * Lets the signed-in user change their password. The save button checks the two trimmed entries,
 * then commit MD5-hashes them and sends them with the current user name through
 * RegisterModule.updatePwd; success closes the hosting activity. A second path goes through SMS
 * verification: setTimerView registers an SMSSDK event handler and builds a 60-second countdown,
 * and doSubmit asks the user to confirm the phone before requesting a code. The handler sends
 * results to afterGet, which starts the countdown, or to afterSubmit, which calls commit on
 * success. The handler is unregistered in onDestroy.
 */
package com.obtatro.webapp.health.owner.set.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.listener.DialogUIListener;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.AndroidUtils;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.frame.util.StringUtil;
import com.obtatro.imagepicker.util.SystemUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentModifypwdBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.fastandroid.view.MyCountDownTimer;
import com.obtatro.webapp.health.home.common.module.RegisterModule;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;

public class ModifyPswFragment extends BaseFragment<FragmentModifypwdBinding> {
    private Context mContext;
    private FragmentModifypwdBinding mBinding;
    /**
     * The save click fills oldPwd and newPwd with trimmed input, and commit then overwrites both
     * in place with their MD5 hashes.
     */
    private String oldPwd, newPwd, phone;
    /**
     * Created only in setTimerView, while afterGet starts it, so setTimerView must run before a
     * code request can complete.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Registered with SMSSDK in initHandler and unregistered and nulled in onDestroy.
     */
    private EventHandler handler;
    private OnSendMessageHandler osmHandler;

    public static ModifyPswFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPswFragment fragment = new ModifyPswFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_modifypwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mContext = getContext();
        mBinding = getBinding();
        // The dialog helper gets this context before any toast or dialog in this fragment is
        // shown.
        DialogUIUtils.init(mContext);
        initView();
    }

    public void initView() {
        mBinding.btnModifySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInputWindow(getActivity(), mBinding.etNewPwd);
                oldPwd = mBinding.etOldPwd.getText().toString().trim();
                newPwd = mBinding.etNewPwd.getText().toString().trim();
                // Checks run in order: old password empty, new password empty, then the Util.Pass
                // rule on the new password only; commit runs only when all three pass.
                if (StringUtil.IsEmpty(oldPwd)) {
                    DialogUIUtils.showToast("请输入原密码");
                } else if (StringUtil.IsEmpty(newPwd)) {
                    DialogUIUtils.showToast("请输入新密码");
                } else if (!Util.Pass(newPwd)) {
                    Util.showToastShort(mContext, getResources().getString(R.string.password_error));
                } else {
                    commit();
                }
            }
        });
    }

    private void commit() {
        // The plain text is replaced by its hash, so only MD5 values reach updatePwd.
        oldPwd = HashKit.md5(oldPwd);
        newPwd = HashKit.md5(newPwd);

        // The callback receives the module's outcome; updatePwd is sent the user_name of
        // CommonField.sysUsr together with both hashes.
        getModule(RegisterModule.class, new AbsModule.OnCallback() {

            @Override
            public void onSuccess(int result, Object success) {
                DialogUIUtils.showToast("修改成功");
                getActivity().finish();
            }

            @Override
            public void onFail(int result, Object msg) {
                // Concatenating with an empty string turns any failure object into text; a null
                // message shows as "null".
                String res = msg + "";
                DialogUIUtils.showToast(res);
            }

            @Override
            public void onError(int result, Object error) {
                DialogUIUtils.showToast("修改失败");
            }

        }).updatePwd(CommonField.sysUsr.user_name, oldPwd, newPwd);
    }

    private void doSubmit() {
        try {
            // A confirmation dialog shows the SMS tip and the phone number; only the positive
            // button requests a code, and the reply arrives through the registered handler as
            // EVENT_GET_VERIFICATION_CODE.
            DialogUIUtils.showAlert(
                    getActivity(),
                    "确认手机号",
                    ResourceUtil.getString(R.string.sms_tip) + "\r\n" + phone,
                    "", "", "确定", "取消", false, true, true,
                    new DialogUIListener() {

                        @Override
                        public void onPositive() {
                            // The code is requested with the fixed country prefix +86 and the
                            // phone field, passing osmHandler along.
                            SMSSDK.getVerificationCode("+86", phone, osmHandler);
                        }

                        @Override
                        public void onNegative() {
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one EventHandler that sends SMSSDK results by event type and registers it; other
     * event types are ignored.
     */
    void initHandler() {
        // 注册一个事件回调，用于处理SMSSDK接口请求的结果
        handler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result,
                                   final Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    afterSubmit(result, data);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    afterGet(result, data);
                }
            }
        };
        SMSSDK.registerEventHandler(handler);
    }

    void afterSubmit(final int result, final Object data) {
        // The result is handled through runOnUIThread because it touches widgets and starts the
        // timer.
        SystemUtil.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                // A completed submit moves on to commit with the passwords already in the fields;
                // any other result empties the code field and reports a wrong code.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    commit();
                } else {
                    clearCode();
                    DialogUIUtils.showToast("验证码错误");
                }
            }
        });

    }

    private void afterGet(final int result, final Object data) {
        SystemUtil.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // A successful request starts the countdown that locks the code button.
                    myCountDownTimer.start();
                } else {
                    DialogUIUtils.showToast("验证码获取失败");
                }
            }
        });

    }

    public void clearCode() {
        mBinding.etModifyCode.setText("");
    }

    void setTimerView() {
        initHandler();

        // Counts down 60,000 ms in 1,000 ms ticks; with 42,300 ms left, integer division makes the
        // label "42秒".
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000,
                new MyCountDownTimer.CountDownTimerCallback() {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button stays unclickable on every tick, so no second code can be
                        // requested during the countdown.
                        mBinding.btnModifyCode
                                .setClickable(false);
                        mBinding.btnModifyCode.setText(
                                (millisUntilFinished / 1000) + "秒");
                    }

                    @Override
                    public void onFinish() {
                        mBinding.btnModifyCode.setText("重获验证码");
                        // Clicks are allowed again only when the countdown ends.
                        mBinding.btnModifyCode
                                .setClickable(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The unregister call is wrapped so that an exception from it cannot stop super.onDestroy
        // from running.
        try {
            SMSSDK.unregisterEventHandler(handler);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
