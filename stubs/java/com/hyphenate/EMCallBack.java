// Stand-in for EaseMob's EMCallBack (com.hyphenate): the answer of an EMClient call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
