// Stand-in for the maker's frame library (com.obtatro.frame.module.AbsModule), written from its callers.
package com.obtatro.frame.module;

import android.content.Context;

/**
 * A module does the work of a screen; its results reach the screen's OnCallback:
 * key 0 to onSuccess, any other key to onFail, errorCallback to onError.
 */
public abstract class AbsModule {

    private OnCallback mCallback;

    public AbsModule(Context context) {
    }

    public void setCallback(OnCallback callback) {
        mCallback = callback;
    }

    protected void callback(int key, Object data) {
        if (mCallback == null) return;
        if (key == 0) {
            mCallback.onSuccess(key, data);
        } else {
            mCallback.onFail(key, data);
        }
    }

    protected void errorCallback(int key, Object data) {
        if (mCallback != null) mCallback.onError(key, data);
    }

    public interface OnCallback {
        void onSuccess(int key, Object data);

        void onFail(int key, Object data);

        void onError(int key, Object data);
    }
}
