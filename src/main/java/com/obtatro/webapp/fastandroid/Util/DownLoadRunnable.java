/*
 * Starts the system package installer for a downloaded APK and, on API 26+, sends the user to the
 * settings screen that lets this app install packages. DownLoadAPKUtil uses installApk as the
 * direct path. startInstallApk instead looks up the newest .apk in FileUtils.getBasePath, for
 * installing after the settings screen returns.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs the APK that DownLoadAPKUtil downloaded, asking first for the right to install
 * packages where the system wants it (API 26+).
 */
public class DownLoadRunnable {
    /**
     * Passed to startActivityForResult so onActivityResult can recognise the settings screen's
     * return.
     */
    public static final int REQUEST_CODE_APP_INSTALL = 0x1b;

    private final Context context;

    public DownLoadRunnable(Context context, String url, String appName) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public boolean isHasInstallPermissionWithO(Context context) {
        return context.getPackageManager().canRequestPackageInstalls();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity(Activity activity) {
        // The package: URI opens the setting for this app alone rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Installs the newest APK in the download folder.
     */
    public void startInstallApk(Activity activity) {
        File newest = null;
        File[] files = new File(FileUtils.getBasePath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names ending in .apk count, and the latest lastModified wins, so an older
                // download left in the folder is skipped; an empty or unreadable folder installs
                // nothing.
                if (file.getName().endsWith(".apk") && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        if (newest != null) {
            installApk(activity, newest);
        }
    }

    static void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
