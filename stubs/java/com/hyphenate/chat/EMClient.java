// Stand-in for EaseMob's EMClient (com.hyphenate.chat). The messaging cloud is not rebuilt:
// this holds the login state it is given.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Any non-empty pair succeeds at once; no server checks the password.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(101, "username or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }
}
