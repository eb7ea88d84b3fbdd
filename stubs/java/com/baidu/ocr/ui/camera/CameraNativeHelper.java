// Stand-in for Baidu OCR's CameraNativeHelper (com.baidu.ocr.ui.camera): the on-device quality
// control model. It needs a licence from the OCR cloud, which can't be had, so init without one
// reports the token failure to its callback.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.text.TextUtils;

public class CameraNativeHelper {
    public static final int ERROR_AUTH_TOKEN = 11;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    /**
     * With a licence nothing is loaded and the callback is never called.
     */
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (TextUtils.isEmpty(license) && callback != null) {
            callback.onError(ERROR_AUTH_TOKEN, new IllegalStateException("no OCR licence"));
        }
    }

    public static void release() {
    }
}
