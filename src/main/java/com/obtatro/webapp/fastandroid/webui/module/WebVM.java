/*
 * Turns activity results and app state into replies for the web page, each delivered through
 * IWebModuleCB.onBackResult. The image handlers take the picker's selected paths and rewrite a
 * file first if readPictureDegree reports a value above zero. They then send resized base64 data
 * (album), full-size base64 data (camera) or the paths themselves (album with URL). The QR handler
 * always replies once, with either success or a failure flag. ID card recognition runs
 * asynchronously through the OCR SDK and maps the fields for the front or back side into an
 * App2JsBasicPojo. A null reply is sent when there is no input or recognition fails.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.frame.util.FileUtil;
import com.obtatro.imagepicker.SImagePicker;
import com.obtatro.webapp.fastandroid.Util.ImageUtil;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseUser;
import com.obtatro.webapp.fastandroid.webui.callback.IWebModuleCB;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.weblayout.pojo.App2JsBasicPojo;
import com.obtatro.webapp.health.weblayout.pojo.BaseApp2JsDataPojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebVM {

    /**
     * 语音文件的存储路径
     */
    private String recordFileName;


    public String getRecordFileName() {
        return recordFileName;
    }

    void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }


    /**
     * 返回图片数据的页面回调
     *
     * @param iWebModuleCB
     * @param data
     */
    void dealResultImage(IWebModuleCB iWebModuleCB, Intent data, Context context) {

        // No reply is sent when data is null or the selection is empty, so the page gets no
        // callback in those cases.
        List<String> picList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();

        if (data != null) {
            List<String> tempList = data.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION);
            if (!ArrayUtil.isEmpty(tempList)) {
                for (String str : tempList) {
                    // The bitmap is passed through ImageUtil.toturn and saved back over the
                    // original path, so the resize below reads the rewritten file.
                    if (ImageUtil.readPictureDegree(str) > 0) {
                        Bitmap bitmap = ImageUtil.toturn(ImageUtil.getBitmapFromFile(str));
                        ImageUtil.saveBitmap(str, bitmap);
                    }

                    //对图片进行半压缩-----start

                    File imageFile = new File(str);
                    // The cache file is named from the current time. Each copy is encoded right
                    // after it is resized, so a name reused within the same millisecond only
                    // overwrites a copy that has already been encoded.
                    File tempImage = new File(context.getCacheDir(), String.valueOf(System.currentTimeMillis()));

                    // The resized copy is written to tempImage with the bounds 1280 and 1280 and
                    // the value 20. The base64 string is taken from this copy, not from the
                    // original file.
                    com.baidu.ocr.sdk.utils.ImageUtil.resize(
                            imageFile.getAbsolutePath(),tempImage.getAbsolutePath(),
                            1280, 1280, 20);

                    String base64Str = ImageUtil.imageToBase64(tempImage.getAbsolutePath());

                    //对图片进行半压缩-----end
                    picList.add(base64Str);
                    jsonArray.put(base64Str);
                }

                // The reply holds the success flag, the image count and the array of base64
                // strings. A JSONException is only printed, so the object is still sent, possibly
                // with fewer keys.
                JSONObject p = new JSONObject();
                try {
                    p.put("flag", InteractionParamConfig.PARAM_FLAG_SUCCESS);
                    p.put("number", picList.size());
                    p.put("picture", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iWebModuleCB.onBackResult(p);
            }
        }
    }

    /**
     * 处理拍照的返回结果
     *
     * @param imagePicker
     * @param iWebModuleCB
     */
    void dealResultCamera(SImagePicker imagePicker,
                          IWebModuleCB iWebModuleCB, Intent data) {
        // With no intent data, the picker's last camera photo name becomes a one-item list.
        List<String> picList = new ArrayList<>();
        List<String> tempList = null;
        JSONArray jsonArray = new JSONArray();
        if (data != null) {
            tempList = data.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION);
        } else if (imagePicker != null) {
            String s = imagePicker.getCameraPhotoName();
            tempList = new ArrayList<>();
            tempList.add(s);
        }

        if (!ArrayUtil.isEmpty(tempList)) {
            for (String str : tempList) {
                if (ImageUtil.readPictureDegree(str) > 0) {
                    Bitmap bitmap = ImageUtil.toturn(ImageUtil.getBitmapFromFile(str));
                    ImageUtil.saveBitmap(str, bitmap);
                }
                // Unlike the album path, the full-size file is encoded with no resize step.
                String base64Str = ImageUtil.imageToBase64(str);
                picList.add(base64Str);
                jsonArray.put(base64Str);
            }


            JSONObject p = new JSONObject();
            try {
                p.put("flag", InteractionParamConfig.PARAM_FLAG_SUCCESS);
                p.put("number", picList.size());
                p.put("picture", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            iWebModuleCB.onBackResult(p);
        }
    }

    void dealResultImageUrl(IWebModuleCB iWebModuleCB,
                            Intent data) {
        // Only the paths are sent, after the same rewrite step, so the page receives file
        // locations rather than image data.
        JSONArray jsonArray = new JSONArray();
        if (data != null) {
            List<String> tempList = data.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION);
//            根据路径获取数组
            if (!ArrayUtil.isEmpty(tempList)) {
                for (String str : tempList) {
                    if (ImageUtil.readPictureDegree(str) > 0) {
                        Bitmap bitmap = ImageUtil.toturn(ImageUtil.getBitmapFromFile(str));
                        ImageUtil.saveBitmap(str, bitmap);
                    }
                    jsonArray.put(str);
                }

                JSONObject p = new JSONObject();
                try {
                    p.put("flag", InteractionParamConfig.PARAM_FLAG_SUCCESS);
                    // The count comes from the array itself, which holds one entry per selected
                    // path.
                    p.put("number", jsonArray.length());
                    p.put("picture", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iWebModuleCB.onBackResult(p);
            }
        }
    }

    void dealResultQRScan(IWebModuleCB iWebModuleCB,
                          Intent data) {
        // A success reply needs result_type 1 and a non-empty result_string. Every other case,
        // including null data or extras, falls through to the failure reply, so exactly one
        // callback is made.
        JSONObject p = new JSONObject();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, which leads to the failure
                // reply.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            p.put("flag", InteractionParamConfig.PARAM_FLAG_SUCCESS);
                            p.put("result", result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        iWebModuleCB.onBackResult(p);
                        return;
                    }
                }
            }
        }
        try {
            p.put("flag", InteractionParamConfig.PARAM_FLAG_FAIL);
            p.put("result", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iWebModuleCB.onBackResult(p);
    }

    void dealResultBaiduOcr(Activity context, IWebModuleCB iWebModuleCB, Intent data) {
        // contentType "IDCardFront" or "IDCardBack" selects the card side, and the image is read
        // from a fixed scancard.jpg under the base file directory. A missing or other contentType,
        // or null data, gets an immediate null reply.
        if (data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getBaseFile(context, "scancard.jpg").getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard(context, iWebModuleCB, "front", filePath);
                    return;
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard(context, iWebModuleCB, "back", filePath);
                    return;
                }
            }
        }
        iWebModuleCB.onBackResult((BaseApp2JsDataPojo) null);
    }

    /**
     * 获取证件扫描的结果
     * @param context
     * @param iWebModuleCB
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(final Context context, final IWebModuleCB iWebModuleCB, final String idCardSide, String filePath) {
        // Recognition is asynchronous, so the reply arrives later from the listener, not before
        // this method returns.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);


        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The side is only ever "front" or "back" from dealResultBaiduOcr. Any other
                    // value would produce no callback.
                    if ("front".equals(idCardSide)) {
                        App2JsBasicPojo p = dealBaiduFrontCard(result);
                        iWebModuleCB.onBackResult(p);
                    } else if ("back".equals(idCardSide)) {
                        App2JsBasicPojo p = dealBaiduBackCard(result);
                        iWebModuleCB.onBackResult(p);
                    }
                } else {
                    iWebModuleCB.onBackResult((BaseApp2JsDataPojo) null);
                }

            }

            @Override
            public void onError(OCRError error) {
                // An SDK error is reported to the page as a null reply, the same as a null result.
                iWebModuleCB.onBackResult((BaseApp2JsDataPojo) null);
            }
        });
    }

    /**
     * 处理证件
     * @param result
     * @return
     */
    private App2JsBasicPojo dealBaiduFrontCard(IDCardResult result) {
        // Each field is read in its own try, so one missing field only leaves that pojo field
        // unset. For example, if getEthnic() returns null, getWords() throws, nation stays unset,
        // and the other five fields are still filled.
        App2JsBasicPojo p = null;
        if (result == null) {
            return p;
        }
        p = new App2JsBasicPojo();
        p.flag = InteractionParamConfig.PARAM_FLAG_IDCARD;
        p.side = InteractionParamConfig.PARAM_SIDE_CARD_FRONT;

        try {
            p.address = result.getAddress().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.IDNum = result.getIdNumber().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.birthday = result.getBirthday().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            p.name = result.getName().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.sex = result.getGender().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.nation = result.getEthnic().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return p;
    }

    /**
     * 处理后置证件信息
     * @param result
     * @return
     */
    private App2JsBasicPojo dealBaiduBackCard(IDCardResult result) {
        // Uses the same per-field pattern as the front side, filling sign date, expiry date and
        // issuing authority, each separately.
        App2JsBasicPojo p = null;
        if (result == null) {
            return p;
        }
        p = new App2JsBasicPojo();
        p.flag = InteractionParamConfig.PARAM_FLAG_IDCARD;
        p.side = InteractionParamConfig.PARAM_SIDE_CARD_BACK;

        try {
            p.signDate = result.getSignDate().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.invalidDate = result.getExpiryDate().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            p.signOrg = result.getIssueAuthority().getWords();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return p;
    }


    /**
     * 值存在的时候登录成功
     * @param iWebModuleCB
     */
    public void dealLoginSuccess(IWebModuleCB iWebModuleCB) {
        // Sends whatever CommonField.baseUser holds at the moment, with no check here, together
        // with the names "login" and "loginSuccess".
        BaseUser p = CommonField.baseUser;

        iWebModuleCB.onBackResult(p, "login",
                "loginSuccess");
    }

    /**
     * 返回到h5页面的方法----通过h5封装的方法返回
     * @param iWebModuleCB
     */
    public void dealReturnByHtml(IWebModuleCB iWebModuleCB) {
        // Sends no payload, only the names "basic" and "dealReturnByHtml".
        iWebModuleCB.onBackResult(null, "basic",
                "dealReturnByHtml");
    }
}
