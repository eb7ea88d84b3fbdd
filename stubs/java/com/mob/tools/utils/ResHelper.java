// Stand-in for Mob's ResHelper (com.mob.tools.utils): looks a string resource up by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
