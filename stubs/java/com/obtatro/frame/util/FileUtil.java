// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's own folder, and Base64 of a file's bytes.
 */
public class FileUtil {

    public static File getBaseFile(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, name);
    }

    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Writes the decoded bytes to a file of the app's folder named after their content. */
    public static File decoderBase64File(Context context, String base64) throws IOException {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        File file = getBaseFile(context, "voice_" + HashKit.md5(base64) + ".amr");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
