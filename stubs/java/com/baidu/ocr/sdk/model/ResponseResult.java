// Stand-in for Baidu OCR's ResponseResult (com.baidu.ocr.sdk.model): a service answer as JSON.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private String jsonRes;

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
