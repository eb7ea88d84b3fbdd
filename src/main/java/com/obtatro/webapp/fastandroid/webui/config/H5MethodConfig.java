/*
 * Method names passed between the page and the app: JS2App names are calls the page asks the app
 * to perform, and App2Js names are page functions the app calls back with a result.
 */
package com.obtatro.webapp.fastandroid.webui.config;

public class H5MethodConfig {
    //    App回调JS的固定方法名
    public static final String App2JsMethod = "oriInvokeJsFunc";
    /**
     * Only this and App2JsMethod are static; every other name needs an instance of this class.
     */
    public static final String App2JsMethod_payComplete = "payComplete";

    /**
     * A method name that reaches SuperFactory is found with getDeclaredMethod and no parameter
     * types, so it must name a no-argument method declared in the module class itself.
     */
    public final String JS2AppMethod_takePhoto = "takePhoto";
    public final String JS2AppMethod_album = "album";
    public final String JS2AppMethod_album_url = "albumWithUrl";
    public final String JS2AppMethod_takeFaceMatch = "takeFaceMatch";
    public final String JS2AppMethod_faceCardMatch = "faceCardMatch";
    public final String JS2AppMethod_qrStartScan = "qrStartScan";
    public final String JS2AppMethod_cardStartScan = "cardStartScan";

    public final String JS2AppMethod_getPersonalInfo = "getPersonalInfo";
    public final String JS2AppMethod_getDrugList = "getDrugList";
    public final String JS2AppMethod_getAddressGPS = "dxgetAddressGPS";
    public final String JS2AppMethod_shareToThird = "shareToThird";

    public final String App2JsMethod_loginSuccess = "loginSuccess";
    public final String App2JsMethod_photoComplete = "photoComplete";
    public final String App2JsMethod_faceComplete = "faceComplete";
    public final String App2JsMethod_qrScanComplete = "qrScanComplete";
    public final String App2JsMethod_scanComplete = "scanComplete";
    public final String App2JsMethod_openNextPage = "openNextPage";
    public final String App2JsMethod_dealReturnByHtml = "dealReturnByHtml";

}
