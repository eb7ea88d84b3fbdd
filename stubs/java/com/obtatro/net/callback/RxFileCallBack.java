// Stand-in for the maker's net library (com.obtatro.net.callback.RxFileCallBack), written from its callers.
package com.obtatro.net.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the answer's body as destDir/fileName, reporting progress, and gets that file.
 */
public abstract class RxFileCallBack extends ResponseCallback<File> {

    private final String destDir;
    private final String fileName;

    public RxFileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onNext(Object tag, File file);

    public abstract void onProgress(Object tag, float progress, long downloaded, long total);

    @Override
    public Runnable handle(final Object tag, ResponseBody body, Handler main) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        final File file = new File(dir, fileName);
        final long total = body.contentLength();
        long downloaded = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                downloaded += n;
                final long done = downloaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(tag, total > 0 ? (float) done / total : 0f, done, total);
                    }
                });
            }
        }
        return new Runnable() {
            @Override
            public void run() {
                onNext(tag, file);
            }
        };
    }
}
