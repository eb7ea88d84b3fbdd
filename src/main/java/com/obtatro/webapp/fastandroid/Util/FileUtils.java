/*
 * Resolves the folder the app downloads into.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder for downloaded files, ending with a separator.
     */
    public static String getBasePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
