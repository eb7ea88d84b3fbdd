/*
 * Runs once per process before any screen. It keeps the application context in a static field for
 * code that has no context, and initialises the dialog, resource and push libraries. It also makes
 * sure the share picture exists on disk: the banner resource is copied once into the files folder
 * as share_image.png, and ImagePath points at it.
 */
package com.obtatro.webapp.fastandroid.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.Util.ImageUtil;
import com.obtatro.webapp.third.JPush.module.MyJPushHelper;

import java.io.File;

/**
 * The app's Application: sets up the libraries the screens use without setting them up
 * themselves, and keeps the picture attached to link shares.
 */
public class CommonApplication extends Application {
    private static Context instanceContext;
    /** Local picture attached to link shares. */
    public static String ImagePath;

    public static Context getIntanceContext() {
        return instanceContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it statically holds on
        // to no screen.
        instanceContext = getApplicationContext();
        DialogUIUtils.init(instanceContext);
        ResourceUtil.init(instanceContext);
        MyJPushHelper.getInstance().initJPush(instanceContext);
        initShareImage();
    }

    private void initShareImage() {
        File file = new File(getFilesDir(), "share_image.png");
        // Only the first start writes the file; later starts reuse it, so a changed banner
        // resource does not replace an existing copy.
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
            if (bitmap != null) {
                ImageUtil.saveBitmap(file.getAbsolutePath(), bitmap);
            }
        }
        // Set even when decoding failed and no file was written.
        ImagePath = file.getAbsolutePath();
    }
}
