// Stand-in for the maker's image picker library (com.obtatro.imagepicker), written from its callers.
package com.obtatro.imagepicker.util;

import android.os.Handler;
import android.os.Looper;

public class SystemUtil {

    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
