/*
 * Does all its work in onCreate: it looks for a picture path, copies that file into the files
 * folder, sets the result and finishes without showing anything.
 */
package com.obtatro.webapp.third.baiduface.ui;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands where the live face-detection camera is: there is no camera here, so it takes the
 * picture file that the run names in the system property "camera.picture" as the best face,
 * saves it as best_head.jpg in the app's files folder (where ImageUtil.loadCameraBitmap reads it)
 * and returns RESULT_OK. Without a picture it is cancelled.
 */
public class FaceDetectExpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = System.getProperty("camera.picture");
        int result = RESULT_CANCELED;
        // isFile rejects both a missing path and a folder, so those cases end cancelled.
        if (picture != null && new File(picture).isFile()) {
            try {
                // FileOutputStream replaces any earlier best_head.jpg.
                copy(new File(picture), new File(getFilesDir(), "best_head.jpg"));
                result = RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result is set before finish so the caller receives it.
        setResult(result);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the file, which stops the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The output closes first and the input in the outer finally, each even if the
                // copy throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
