/*
 * Starts ID card scanning from a page request. Once the permissions are granted, it opens the OCR
 * camera screen for the front or back of the card and has it write the photo to scancard.jpg. When
 * request 105 returns, the result is handed to WebVM with the module callback.
 * BaiDuScanFaceModule's faceCardMatch later loads that same scancard.jpg as its reference image.
 * The constructor sets up the camera helper's native quality control with the OCR licence and logs
 * any failure instead of throwing.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.obtatro.frame.util.FileUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppBasicPojo;

public class BaiDuOCRModule extends BaseWebModule {

    private Activity activity;
    private WebVM webVM = new WebVM();

    /**
     * All four are checked before every scan, and the scan is skipped unless the check passes.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};

    public BaiDuOCRModule(Activity activity) {
        super(activity);
        this.activity = activity;

        // Runs once per module instance, in the constructor. An error is only logged, so later
        // scans still open the camera screen.
        CameraNativeHelper.init(activity, OCR.getInstance(activity).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ocrui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        L.d("百度文字识别--本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    @Override
    public void cardStartScan() {
        super.cardStartScan();
        // When the check returns false, the page request is dropped rather than kept for later, so
        // the page has to call again once permissions are granted.
        if (!PermissionsUtil.checkOrRequestPermissions(activity, mPermissions)) {
            return;
        }
        if (getParamPojo() != null) {
            Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
            // side is compared with the configured front and back constants. Any other value, or
            // missing parameters, starts nothing and sends no reply to the page.
            if (pojo.side == InteractionParamConfig.PARAM_SIDE_CARD_FRONT) {
                dealCardFront();
            } else if (pojo.side == InteractionParamConfig.PARAM_SIDE_CARD_BACK) {
                dealCardBack();
            }
        }
    }

    /**
     * 处理身份证正面
     */
    private void dealCardFront() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getBaseFile(activity, "scancard.jpg").getAbsolutePath());
        // The native quality flags are added only when the configured OCR way is camera scan. With
        // manual mode on, the model lifetime belongs to the CameraNativeHelper set up in the
        // constructor.
        if (InteractionParamConfig.BAIDU_OCR_WAY == InteractionParamConfig.BAIDU_OCR_BY_CAMERASCAN) {
            //是否开启本地质量控制
            intent.putExtra("nativeEnable",
                    true);
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            // 请手动使用CameraNativeHelper初始化和释放模型
            intent.putExtra("nativeEnableManual",
                    true);
        }

        intent.putExtra("contentType",
                "IDCardFront");
        // 105 must match the check in onResultBack, or the scan result is never processed.
        activity.startActivityForResult(intent, 105);

    }

    /**
     * 处理身份证反面
     */
    private void dealCardBack() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getBaseFile(activity, "scancard.jpg").getAbsolutePath());
        if (InteractionParamConfig.BAIDU_OCR_WAY == InteractionParamConfig.BAIDU_OCR_BY_CAMERASCAN) {
            //是否开启本地质量控制
            intent.putExtra("nativeEnable",
                    true);
            // Same manual-mode flag as the front side, so both sides rely on the constructor's
            // init.
            intent.putExtra("nativeEnableManual",
                    true);
        }
        intent.putExtra("contentType",
                "IDCardBack");
        activity.startActivityForResult(intent, 105);
    }

    @Override
    public void onResultBack(int requestCode, Intent data) {
        super.onResultBack(requestCode, data);
        // Other request codes are ignored here. The result code is not passed in, so a cancelled
        // scan also reaches WebVM with whatever data came back.
        if (requestCode == 105) {
            webVM.dealResultBaiduOcr(activity, getiWebModuleCB(), data);
        }
    }

}
