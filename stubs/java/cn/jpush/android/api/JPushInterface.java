// Stand-in for JPush's JPushInterface (cn.jpush.android.api). The push cloud is not rebuilt:
// this keeps the settings, alias and tags it is given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /**
     * Ignores ctx and sequence and reports nothing; JPush reports the result under the sequence.
     */
    public static void setAlias(Context ctx, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setTags(Context ctx, int sequence, Set<String> newTags) {
        tags = newTags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(newTags);
    }
}
