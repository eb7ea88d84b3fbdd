// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import android.app.Activity;
import android.view.View;

/**
 * Screen adaptation. The layouts here are written in dp and sp, which the system already scales to
 * the screen, so there is nothing left to adapt.
 */
public class AutoUtils {

    public static void setSize(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
    }

    public static void auto(Activity activity) {
    }

    public static void auto(View view) {
    }
}
