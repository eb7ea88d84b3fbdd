// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Reads resources through the application context that init keeps.
 */
public class ResourceUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }
}
