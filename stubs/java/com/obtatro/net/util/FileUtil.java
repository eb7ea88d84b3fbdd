// Stand-in for the maker's net library (com.obtatro.net.util.FileUtil), written from its callers.
package com.obtatro.net.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** The folder that downloads are saved in. */
    public static String getBasePath(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
