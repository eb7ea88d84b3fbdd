/*
 * Lets a web page take a photo or pick images from the album, then sends the chosen images back to
 * the page. Each entry method checks the storage and camera permissions and, if they are granted,
 * opens the shared SImagePicker with its own request code. onResultBack then uses that code to
 * pick the matching WebVM handler, which builds the reply through the module callback. The picker
 * is created once in the constructor and reused by every request, so the builder settings from
 * each call are applied to the same instance.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.imagepicker.SImagePicker;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppBasicPojo;

/**
 * 照相机的module
 */

public class PhotoModule extends BaseWebModule {
    /**
     * 页面的业务处理
     */
    private WebVM webVM = new WebVM();
    /**
     * 图片选择
     */
    private SImagePicker sImagePicker;

    private Activity activity;

    public PhotoModule(Activity activity) {
        super(activity);
        this.activity = activity;
        // The picker is created once here and also registered with the base module through
        // setObject; every request below configures and launches this same instance.
        sImagePicker = SImagePicker.from(activity);
        setObject(sImagePicker);
    }

    /**
     * 权限数组
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void takePhoto() {
        super.takePhoto();
        // Both storage and camera must pass the check even for a camera-only request; if the check
        // returns false, nothing is launched on this call.
        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions)) {
            // Request code 104 must match the case in onResultBack that routes to
            // dealResultCamera.
            sImagePicker.showCamera(true)
                    .pickMode(3).forResult(104);
        }
    }

    @Override
    public void album() {
        super.album();
        Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
        // The page may pass a "number" parameter; any value above zero overrides the configured
        // default. For example, a missing pojo or number 0 keeps PICTURE_DEFAULT_MAX, while number
        // 5 allows five images.
        int maxCount = InteractionParamConfig.PICTURE_DEFAULT_MAX;

        if (pojo != null && pojo.number > 0) {
            maxCount = pojo.number;
        }

        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions)) {
            sImagePicker.maxCount(maxCount)
                    .rowCount(4)
                    .showCamera(true)
                    .pickMode(1)
                    .forResult(101);
        }
    }

    @Override
    public void albumWithUrl() {
        // Same flow as album, except that request code 109 routes the result to
        // dealResultImageUrl, which returns file paths instead of base64 image data.
        super.albumWithUrl();
        Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
        int maxCount = InteractionParamConfig.PICTURE_DEFAULT_MAX;

        if (pojo != null && pojo.number > 0) {
            maxCount = pojo.number;
        }

        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions)) {
            sImagePicker.maxCount(maxCount)
                    .rowCount(4)
                    .showCamera(true)
                    .pickMode(1)
                    .forResult(109);
        }
    }

    @Override
    public void takePhotoAndAlbum() {
        super.takePhotoAndAlbum();
        if (PermissionsUtil.checkPermissions(activity, mPermissions)) {
        }
    }

    @Override
    public void onResultBack(int requestCode, Intent data) {
        super.onResultBack(requestCode, data);

        // Each case matches the request code passed to forResult above; any other code is ignored.
        switch (requestCode) {
            case 101:
                // The activity is passed as the Context so the handler can write its resized
                // temporary copies into the cache directory.
                webVM.dealResultImage(getiWebModuleCB(), data, activity);
                break;
            case 109:
                webVM.dealResultImageUrl(getiWebModuleCB(), data);
                break;
            case 104:
                // An exception thrown while processing the camera result is only logged, so the
                // page gets no reply for that photo.
                try {
                    webVM.dealResultCamera(sImagePicker, getiWebModuleCB(), data);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.d(e.toString());
                }
                break;
            default:
                break;
        }
    }
}
