/*
 * Startup screen: goes full screen with a transparent status bar, then asks StartModule for a sign
 * key. On success with key 0, it stores the key in the PkeyModel singleton, opens LoginActivity
 * and closes itself. On failure or error it shows a toast and stays, and it does not retry.
 * fetchSignKey runs the same flow through getPkey with a different result type.
 */
package com.obtatro.webapp.health.start.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityStartBinding;
import com.obtatro.webapp.health.start.module.PkeyModel;
import com.obtatro.webapp.health.start.module.StartModule;
import com.obtatro.webapp.health.start.pojo.PKeyPojo;

/**
 * 应用打开启动页
 */

public class StartActivity extends AbsActivity<ActivityStartBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 1080 by 1920 to AutoUtils before any other setup.
        AutoUtils.setSize(this, true, 1080, 1920);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.transparent));
        // The request starts as soon as the screen is created; the callbacks decide when it
        // leaves.
        fetchSignKeyNew();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_start;
    }


    private void fetchSignKeyNew() {
        StartModule module = getModule(StartModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                // Only key 0 leads on; any other key on success leaves the start screen showing.
                if (key == 0) {
                    PKeyPojo pojo = (PKeyPojo) success;

                    // The key is stored before LoginActivity starts, so the next screen can read
                    // it from the singleton.
                    PkeyModel.getInstance().setData(pojo.getSignKey());
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    // Finishing removes the start screen, so back from login does not return here.
                    finish();
                }

            }

            @Override
            public void onFail(int key, Object msg) {
                // Expects the failure data to be a String; any other type throws a
                // ClassCastException.
                String message = (String) msg;
                DialogUIUtils.showToast(message);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("未获取到服务权限，请稍后再试");
            }
        });
        module.getPkeyNew();
    }

    /**
     * Same flow as fetchSignKeyNew, but it calls getPkey and expects a PkeyModel whose data is
     * copied into the singleton.
     */
    private void fetchSignKey() {
        StartModule module = getModule(StartModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    // Here the success data is a PkeyModel, not a PKeyPojo, and its getData value
                    // is stored.
                    PkeyModel model = (PkeyModel) success;
                    PkeyModel.getInstance().setData(model.getData());
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFail(int key, Object msg) {
                String message = (String) msg;
                DialogUIUtils.showToast(message);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("未获取到服务权限，请稍后再试");
            }
        });
        module.getPkey();
    }
}
