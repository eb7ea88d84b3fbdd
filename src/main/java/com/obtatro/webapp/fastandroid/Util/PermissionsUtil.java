/*
 * Checks runtime permissions and asks for those not yet granted. Both public methods share
 * getMissing, but only checkOrRequestPermissions shows the system prompt. Its answer reaches the
 * activity's onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {
    public static final int REQUEST_CODE_PERMISSIONS = 334;

    /**
     * True when every permission is granted. Otherwise asks for the missing ones and returns
     * false; the caller tries again after the user answers.
     */
    public static boolean checkOrRequestPermissions(Activity activity, String[] permissions) {
        List<String> missing = getMissing(activity, permissions);
        if (missing.isEmpty()) {
            return true;
        }
        // Only missing permissions are asked for, so the prompt never repeats ones already
        // granted.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        return false;
    }

    /**
     * True when every permission is granted; asks for nothing.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        return getMissing(context, permissions).isEmpty();
    }

    private static List<String> getMissing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        // An empty array yields an empty list, so the check passes.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
