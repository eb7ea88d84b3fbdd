/*
 * Lazily creates one shared helper. The helper logs the current CommonField.baseUser in to the
 * EMClient chat service with the user's stored chat name and password, and reports the outcome
 * only to the log.
 */
package com.obtatro.webapp.third.easemob.module;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.config.CommonField;

/**
 * Signs the logged-in user in to EaseMob with the IM account the server gave.
 */
public class MyEMHelper {
    private static MyEMHelper instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot build two instances.
     */
    public static synchronized MyEMHelper getInstance() {
        if (instance == null) {
            instance = new MyEMHelper();
        }
        return instance;
    }

    public void loginEaseMob() {
        // With no logged-in user there are no credentials, so the call does nothing and reports
        // nothing.
        if (CommonField.baseUser == null) {
            return;
        }
        EMClient.getInstance().login(CommonField.baseUser.getEaseUserName(), CommonField.baseUser.getEaseUserPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                L.d("环信登录成功");
            }

            @Override
            public void onError(int code, String error) {
                L.e("环信登录失败：" + code + "," + error);
            }
        });
    }
}
