/*
 * Sends the user back to the login screen: loginAgin starts LoginActivity and then finishes the
 * current activity, so pressing back does not return to the page that asked for it.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;

import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.health.start.activity.LoginActivity;

/**
 * 跳转到登录页重新登录
 */
public class LoginStausModule extends BaseWebModule {
    /* 当前的Activity Context */
    private Activity activity;
    public LoginStausModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void loginAgin() {
        super.loginAgin();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

}
