/*
 * Downloads an update APK with OkHttp on a worker thread while a loading dialog is shown, then
 * hands the file to DownLoadRunnable on the UI thread. The dialog is dismissed once the download
 * ends. Then a failure shows a toast, a missing install right on API 26+ opens the settings
 * screen, and otherwise the system installer starts.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.app.Activity;
import android.os.Build;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app into the download folder, then installs it.
 */
public class DownLoadAPKUtil {
    private final Activity activity;
    private final String appName;

    public DownLoadAPKUtil(Activity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    public void downloadAPK(final String url) {
        final BuildBean buildBean = DialogUIUtils.showLoading(activity, "正在下载...", false, true, false, false);
        buildBean.show();
        // Example: appName dl/health gives health and the file health.apk; with no slash,
        // lastIndexOf returns -1 and the whole name is kept.
        String name = appName.substring(appName.lastIndexOf('/') + 1);
        final File apk = new File(FileUtils.getBasePath(activity), name.endsWith(".apk") ? name : name + ".apk");
        // The network call must not run on the main thread, hence the separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        // A non-2xx answer or a missing body leaves done false, so the user sees
                        // the failure toast and no install starts.
                        if (response.isSuccessful() && response.body() != null) {
                            InputStream in = response.body().byteStream();
                            OutputStream out = new FileOutputStream(apk);
                            try {
                                byte[] buffer = new byte[8192];
                                int n;
                                // Copies in 8 KiB chunks until read signals the end of the stream.
                                while ((n = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, n);
                                }
                            } finally {
                                // The file is closed before done is set, so an error while closing
                                // counts as a failed download.
                                out.close();
                            }
                            done = true;
                        }
                    } finally {
                        // Releases the connection even when the body was never read.
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = done;
                // Dialogs, toasts and activity starts must happen on the UI thread, so the result
                // is posted back there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUIUtils.dismiss(buildBean);
                        if (!ok) {
                            DialogUIUtils.showToast("下载失败，请稍后再试");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !activity.getPackageManager().canRequestPackageInstalls()) {
                            // The downloaded file stays in the folder, where startInstallApk finds
                            // it as the newest APK once the right is granted.
                            new DownLoadRunnable(activity, url, appName).startInstallPermissionSettingActivity(activity);
                        } else {
                            DownLoadRunnable.installApk(activity, apk);
                        }
                    }
                });
            }
        }).start();
    }
}
