/*
 * Fetches the logged-in user's profile, runs a plain login request, and drives a slide-to-verify
 * captcha dialog. The network methods report through the inherited callback and errorCallback,
 * with code 2 for transport errors. creatVerifyDialog must run first: it creates the dialog and
 * stores the captcha view, seek bar and buttons in fields. showVerifyDialog, resetSwipeVerify and
 * the listeners then share those fields. Dragging the seek bar moves the captcha slider and
 * releasing it runs the match; a match hides the dialog and calls SwipeVerifyCB.verifySuccess.
 */
package com.obtatro.webapp.health.start.module;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obtatro.frame.ui.SwipeCaptchaView;
import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.fastandroid.frame.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

/**
 * T is used only as the response type of excuteLogin.
 */
public class UserModule<T> extends BaseModule {

    /**
     * Local images for refreshVerifyPic, filled on first use.
     */
    List<Integer> resIds = new ArrayList<>();
    /**
     * View references set by creatVerifyDialog and null until it runs; the other captcha methods
     * read them.
     */
    SwipeCaptchaView swipeCaptchaView;
    ImageView ivClose;
    ImageView ivRefresh;
    Dialog verifyDialog;
    SeekBar seekBar;

    Context mContext;

    public UserModule(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Reads CommonField.login.user_id, so a login must already be stored there, or this throws
     * NullPointerException. The request is signed with a timestamp and a 10-character random key,
     * then encoded to JSON and Base64 like the app login.
     */
    public void getInformation() {
        String key = SignUtils.getRandomString(10);

        Long time = System.currentTimeMillis();

        ParamUtil.init()
                .putParam("user_id", CommonField.login.user_id)
                .putParam("timeStamp", time)
                .putParam("randNumber", key)
                .putParam("sign", SignUtils.makeSign(time, key, CommonField.login.user_id));

        /** 将前台传过来的参数转为json串 */
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        novate.rxJson("webApplogOrRegister/userInformation", jmcs, new RxResultCallback<User>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, User response) {
                // Code 0 delivers the User object; any other code is forwarded unchanged with the
                // message.
                if (code == 0) {
                    callback(code, response);
                } else {
                    callback(code, message);
                }
            }
        });
    }

    /**
     * Posts name and password as a plain parameter map, without the timestamp, signature or Base64
     * encoding the signed requests use, and parses the response as T.
     */
    public void excuteLogin(String uName, String password) {
        ParamUtil.init()
                .putParam("user_name", uName)
                .putParam("md5_pwd", password);
        novate.rxPost("webApplogOrRegister/appLogin", ParamUtil.getParam(), new RxResultCallback<T>() {

            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, T response) {
                // Only code 0 with a non-null response counts as success; every other case is
                // reported as code 1 with the server message.
                if (code == 0) {
                    if (response != null) {
                        callback(0, response);
                    } else {
                        callback(1, message);
                    }
                } else {
                    callback(1, message);
                }

            }
        });
    }

    public Dialog creatVerifyDialog(final SwipeVerifyCB swipeVerifyCB) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_verify, null);
        AutoUtils.auto(layout);
        // show() comes before setContentView because an AlertDialog builds its own content when
        // first shown, which would otherwise replace the custom layout.
        verifyDialog = new AlertDialog.Builder(mContext).create();
        verifyDialog.setCanceledOnTouchOutside(true);
        verifyDialog.show();
        verifyDialog.getWindow().setContentView(layout);

        swipeCaptchaView = (SwipeCaptchaView) layout.findViewById(R.id.swipeCaptchaView);
        seekBar = (SeekBar) layout.findViewById(R.id.dragBar);
        ivClose = (ImageView) layout.findViewById(R.id.iv_verify_close);
        ivRefresh = (ImageView) layout.findViewById(R.id.iv_verify_refresh);

        // Shows the dialog again and starts loading the remote captcha image; the captcha stays
        // empty until that load finishes.
        showVerifyDialog(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.hide();
            }
        });

        // Refresh draws one of the local images instead of the remote one loaded on show.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshVerifyPic(swipeCaptchaView, seekBar);
            }
        });

        // On success the puzzle and slider are reset before hiding, so the next showing starts
        // fresh, and then the caller is notified. On failure only the reset happens and the dialog
        // stays open for another try.
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                swipeCaptchaView.resetCaptcha();
                seekBar.setProgress(0);
                verifyDialog.hide();
                swipeVerifyCB.verifySuccess();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                swipeCaptchaView.resetCaptcha();
                seekBar.setProgress(0);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The slider range is set to the captcha's maximum swipe value each time a drag
                // starts, so progress is passed straight through as the captcha offset.
                seekBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Releasing the slider checks the position, which ends in matchSuccess or
                // matchFailed above.
                swipeCaptchaView.matchCaptcha();
            }
        });
        return verifyDialog;
    }

    /**
     * Does nothing before creatVerifyDialog has run; showing also reloads the remote captcha
     * image, while hiding keeps the current one.
     */
    public void showVerifyDialog(boolean isShow) {
        if (verifyDialog != null) {
            if (isShow) {
                verifyDialog.show();
                createCaptcha(swipeCaptchaView);
            } else {
                verifyDialog.hide();
            }
        }
    }

    public void resetSwipeVerify() {
        // Before creatVerifyDialog the view fields are null; the resulting exception is caught
        // here and only printed.
        try {
            //滑块验证码重新设置图片
            refreshVerifyPic(swipeCaptchaView, seekBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshVerifyPic(SwipeCaptchaView swipeCaptchaView, SeekBar seekBar) {
        // The four local images are added once, while the list is empty, and reused on later
        // refreshes.
        if (ArrayUtil.isEmpty(resIds)) {
            resIds.add(R.mipmap.banner);
            resIds.add(R.mipmap.banner_1);
            resIds.add(R.mipmap.banner_2);
            resIds.add(R.mipmap.banner_3);
        }
        Random random = new Random();
        // nextInt(size) returns 0 to size-1; with four images, a draw of 2 selects banner_2.
        int index = random.nextInt(resIds.size());
        int res = resIds.get(index);
        swipeCaptchaView.setImageResource(res);
        swipeCaptchaView.createCaptcha();
        seekBar.setEnabled(true);
        seekBar.setProgress(0);
    }

    /**
     * Loads UriHelper.verifyPicUrl as a bitmap in the background; the captcha is built only once
     * the image arrives, and any exception while applying it is printed and swallowed.
     */
    private void createCaptcha(final SwipeCaptchaView swipeCaptchaView) {
        Glide.with(mContext).load(UriHelper.verifyPicUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            swipeCaptchaView.setImageBitmap(resource);
                            swipeCaptchaView.createCaptcha();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Implemented by the caller of creatVerifyDialog; verifySuccess runs once for each successful
     * match, after the dialog is hidden.
     */
    public interface SwipeVerifyCB {
        void verifySuccess();
    }
}
