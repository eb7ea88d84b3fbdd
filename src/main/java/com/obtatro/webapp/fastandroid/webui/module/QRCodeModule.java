/*
 * Opens the scanning CaptureActivity when the camera permission passes its check, and sends the
 * scan result back to the page through WebVM when request code 102 returns.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;

public class QRCodeModule extends BaseWebModule {

    private Activity activity;

    public QRCodeModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private WebVM webVM = new WebVM();

    /**
     * 权限数组
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    @Override
    public void qrStartScan() {
        super.qrStartScan();
        // Only the camera permission is needed here; if the check fails, no scan screen is started
        // on this call.
        if (PermissionsUtil.checkOrRequestPermissions(activity, mPermissions)) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // 102 is the code that onResultBack below waits for.
            activity.startActivityForResult(intent, 102);
        }
    }

    @Override
    public void onResultBack(int requestCode, Intent data) {
        super.onResultBack(requestCode, data);
        // Results for other request codes are ignored by this module.
        if (requestCode == 102) {
            webVM.dealResultQRScan(getiWebModuleCB(), data);
        }
    }
}
