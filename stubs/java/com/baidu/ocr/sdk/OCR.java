// Stand-in for Baidu OCR's OCR client (com.baidu.ocr.sdk). The recognition cloud can't be had:
// no licence is ever granted, and every recognition answers an OCRError as when the service is
// unreachable.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    public static final int NETWORK_REQUEST_ERROR = 283504;

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public String getLicense() {
        return null;
    }

    /**
     * params is ignored and no request is made.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(NETWORK_REQUEST_ERROR, "Network error: the OCR service is unreachable"));
    }
}
