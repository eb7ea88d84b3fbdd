/*
 * Runs a face match for the page. It first loads a reference photo, either from base64 in the
 * request or from a stored file, then opens the liveness-detection screen. When that screen
 * returns, it compares the reference with the captured best_head.jpg through APIService.
 * originalBitmap carries the reference across the activity round trip, and buildBean holds the
 * loading dialog so failure paths can close it. Every outcome is sent back as an App2JsBasicPojo
 * whose qualified flag is true only when the comparison score reaches the configured threshold.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.sdk.model.ResponseResult;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.FileUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.Util.ImageUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.weblayout.pojo.App2JsBasicPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppBasicPojo;
import com.obtatro.webapp.third.baiduface.APIService;
import com.obtatro.webapp.third.baiduface.exception.FaceException;
import com.obtatro.webapp.third.baiduface.ui.FaceDetectExpActivity;
import com.obtatro.webapp.third.baiduface.utils.OnResultListener;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiDuScanFaceModule extends BaseWebModule {
    private Activity activity;
    private Bitmap originalBitmap;
    BuildBean buildBean;

    public BaiDuScanFaceModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void takeFaceMatch() {
        super.takeFaceMatch();
        if (getParamPojo() != null) {
            Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
            // flag picks the source. The URL branch ignores the picture field and reads
            // compareface.jpg from the base directory. Any other flag value starts nothing and
            // sends no reply.
            if (pojo.flag == InteractionParamConfig.PARAM_FLAG_PICTURE_BASE64) {
                originalBitmap = ImageUtil.base64ToBitmap(pojo.picture);
                onFaceSuccess();
            } else if (pojo.flag == InteractionParamConfig.PARAM_FLAG_PICTURE_URL) {
                try {
                    originalBitmap = ImageUtil.getBitmapFromFile(FileUtil.getBaseFile(activity, "compareface.jpg").getAbsolutePath());
                    onFaceSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    originalBitmap = null;
                    onFaceError();
                }
            }
        }
    }

    @Override
    public void faceCardMatch() {
        super.faceCardMatch();
        String paramStr = getParamPojo();
        if (!TextUtils.isEmpty(paramStr)) {
            Js2AppBasicPojo pojo = JsonUtil.getPojo(Js2AppBasicPojo.class, getParamPojo());
            // Flags 1 and 0 both load scancard.jpg, the photo the ID card scanner writes. The 0
            // branch turns a load exception into a false reply; other flag values send nothing.
            if (pojo.flag == 1) {
                originalBitmap = ImageUtil.getBitmapFromFile(FileUtil.getBaseFile(activity, "scancard.jpg").getAbsolutePath());
                onFaceSuccess();
            } else if (pojo.flag == 0) {
                try {
                    originalBitmap = ImageUtil.getBitmapFromFile(FileUtil.getBaseFile(activity, "scancard.jpg").getAbsolutePath());
                    onFaceSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    originalBitmap = null;
                    onFaceError();
                }
            }
        }
    }


    /**
     * 开始活体检测
     */
    private void trackFace() {
        // 106 must match the check in onResultBack, or the capture is reported as a failure.
        Intent itTrack = new Intent(activity, FaceDetectExpActivity.class);
        activity.startActivityForResult(itTrack, 106);
    }

    @Override
    public void onResultBack(int requestCode, Intent data) {
        super.onResultBack(requestCode, data);
        // Any request code other than 106 that reaches this module is also treated as a failed
        // capture, and the page receives qualified false.
        if (requestCode == 106) {
            // Reads the best_head.jpg image left by the detection screen. A null bitmap means no
            // usable face was captured.
            Bitmap bmp = ImageUtil.loadCameraBitmap(activity,
                    "best_head.jpg");
            if (bmp != null) {
                faceCompare(originalBitmap, bmp);
            } else {
                DialogUIUtils.showToast(activity, "采集人脸信息失败");
                onFaceError();
            }

        } else {
            DialogUIUtils.showToast(activity, "采集人脸信息失败");
            onFaceError();
        }
    }

    /**
     * 人脸比对
     */
    private void faceCompare(Bitmap bitmap1, Bitmap bitmap2) {
        buildBean = DialogUIUtils.showLoading(activity, "比对中...", false, true, false, true);
        buildBean.show();
        // Both images are saved under random names in the app's files directory, so files from
        // earlier comparisons are not overwritten before APIService uploads them.
        final File file1 = new File(activity.getFilesDir(), UUID.randomUUID().toString() + "c1.jpg");
        ImageUtil.saveBitmap(file1.getAbsolutePath(), bitmap1);
        final File file2 = new File(activity.getFilesDir(), UUID.randomUUID().toString() + "c2.jpg");
        ImageUtil.saveBitmap(file2.getAbsolutePath(), bitmap2);
        APIService.getInstance().faceCompare(new OnResultListener<ResponseResult>() {
                                                 @Override
                                                 public void onResult(ResponseResult result) {
                                                     // A null result goes through onFaceError, which also
                                                     // closes the loading dialog.
                                                     if (result != null) {
                                                         DialogUIUtils.dismiss(buildBean);
                                                         boolean isSame = parseResult(result.getJsonRes());
                                                         Log.d("CompareActivity", result.getJsonRes());
                                                         App2JsBasicPojo pojo = new App2JsBasicPojo();
                                                         pojo.qualified = isSame;
                                                         getiWebModuleCB().onBackResult(pojo);
                                                     } else {
                                                         onFaceError();
                                                     }
                                                 }

                                                 @Override
                                                 public void onError(FaceException error) {
                                                     DialogUIUtils.dismiss(buildBean);
                                                     onFaceError();
                                                 }
                                             }, file1, file2);
    }

    /**
     * 解析比对结果，相似度分值不低于40视为同一人
     */
    private boolean parseResult(String result) {
        // Stays false for empty text, malformed JSON, a missing "result" object or a missing
        // score, because getDouble throws JSONException and that is caught here. The check is >=,
        // so a score exactly equal to FACE_MATCH_SCORE counts as the same person.
        boolean isSame = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resObj = new JSONObject(result);
                JSONObject resultObj = resObj.optJSONObject("result");
                if (resultObj != null) {
                    double score = resultObj.getDouble("score");
                    L.d("相似度分值:" + score);
                    if (score >= InteractionParamConfig.FACE_MATCH_SCORE) {
                        isSame = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSame;
    }

    /**
     * 人脸识别失败结束
     */
    private void onFaceError() {
        // Every failure path ends here, before or after the comparison, so the page always gets a
        // reply with qualified false.
        DialogUIUtils.dismiss(buildBean);
        App2JsBasicPojo pojo = new App2JsBasicPojo();
        pojo.qualified = false;
        getiWebModuleCB().onBackResult(pojo);
    }

    /**
     * 原始图片获取后开始活体检测
     */
    private void onFaceSuccess() {
        // A null here covers a base64 string or file that could not be decoded into a bitmap.
        if (originalBitmap != null) {
            trackFace();
        } else {
            DialogUIUtils.showToast(activity, "原始证件图片为空");
            onFaceError();
        }
    }
}
