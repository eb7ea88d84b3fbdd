// Stand-in for the maker's image picker library (com.obtatro.imagepicker), written from its callers.
package com.obtatro.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Opens the picker screen for a result: mode 1 picks up to maxCount pictures, mode 2 picks one and
 * saves it to cropFilePath, mode 3 takes a photo. The chosen paths come back as an
 * ArrayList<String> under EXTRA_RESULT_SELECTION.
 */
public class SImagePicker {

    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";

    private final Activity activity;
    private int mode = 1;
    private int maxCount = 1;
    private int rowCount = 4;
    private boolean showCamera;
    private String cropFilePath;
    private String cameraPhotoName;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker pickMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public SImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public SImagePicker cropFilePath(String cropFilePath) {
        this.cropFilePath = cropFilePath;
        return this;
    }

    /** Where the last forResult's photo is saved. */
    public String getCameraPhotoName() {
        return cameraPhotoName;
    }

    public void forResult(int requestCode) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        cameraPhotoName = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(activity, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_MODE, mode)
                .putExtra(PickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(PickerActivity.EXTRA_ROW_COUNT, rowCount)
                .putExtra(PickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(PickerActivity.EXTRA_CROP_PATH, cropFilePath)
                .putExtra(PickerActivity.EXTRA_CAMERA_PATH, cameraPhotoName);
        activity.startActivityForResult(intent, requestCode);
    }
}
