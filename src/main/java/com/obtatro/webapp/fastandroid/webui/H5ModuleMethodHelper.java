/*
 * Builds two string lookup tables for the web-page bridge and hands them out through one shared
 * instance. One table maps short module keys such as "photo" or "pay" to class-name constants from
 * H5ImplementClassConfig. The other pairs method names with the callback or page method linked to
 * each. Both tables are static fields, so every caller sees the same maps. init() rebuilds both
 * tables at once, and each getter builds its own table on first use if init() has not run.
 */
package com.obtatro.webapp.fastandroid.webui;

import com.obtatro.webapp.fastandroid.webui.config.H5ImplementClassConfig;

import java.util.HashMap;
import java.util.Map;

public class H5ModuleMethodHelper {

    private static Map<String, String> methodField;
    private static H5ModuleMethodHelper instance;

    private static Map<String, String> moduleField;

    public static H5ModuleMethodHelper getInstance() {
        // Created on first call and reused after that.
        if (instance == null) {
            instance = new H5ModuleMethodHelper();
        }
        return instance;
    }

    /**
     * Replaces both tables with fresh ones, so any entries callers added to the maps returned
     * earlier are dropped.
     */
    public void init() {
        moduleField = getModuleMap();
        methodField = getApp2H5MethodMap();
    }

    public Map<String, String> getModuleField() {
        if (moduleField == null) {
            moduleField = getModuleMap();
        }
        return moduleField;
    }

    public Map<String, String> getMethodField() {
        if (methodField == null) {
            methodField = getApp2H5MethodMap();
        }
        return methodField;
    }

    private Map<String, String> getModuleMap() {
        H5ImplementClassConfig implementClassConfig = new H5ImplementClassConfig();
        Map<String, String> map = new HashMap<>();
        map.put("photo", implementClassConfig.MODULE_PHOTO_CLASS);
        map.put("qrCode", implementClassConfig.MODULE_QRCODE_CLASS);
        map.put("cardScan", implementClassConfig.MODULE_CARDSCAN_CLASS);
        map.put("login", implementClassConfig.MODULE_LOGIN_CLASS);
        map.put("face", implementClassConfig.MODULE_FACE_CLASS);
        map.put("im", implementClassConfig.MODULE_IM_CLASS);
        map.put("audioRecord", implementClassConfig.MODULE_AUDIORECORD_CLASS);
        map.put("drugAssistant", implementClassConfig.MODULE_DRUG_ASSISTANT_CLASS);
        map.put("addressGPS", implementClassConfig.MODULE_ADDRESS_GPS_CLASS);
        map.put("shareTo", implementClassConfig.MODULE_SHARE_TO_CLASS);
        map.put("pay", implementClassConfig.MODULE_PAY_CLASS);
        map.put("basic", implementClassConfig.MODULE_BASIC_PARTS_CLASS);
        return map;
    }

    /**
     * Several method names share one callback: takePhoto, album and albumWithUrl all lead to
     * photoComplete, and both page-info methods lead to openNextPage.
     */
    private Map<String, String> getApp2H5MethodMap() {
        Map<String, String> map = new HashMap<>();
        //启动模块  完成回调
        map.put("takePhoto", "photoComplete");
        map.put("album", "photoComplete");
        map.put("albumWithUrl", "photoComplete");
        map.put("takeFaceMatch", "faceComplete");
        map.put("faceCardMatch", "faceComplete");
        map.put("qrStartScan", "qrScanComplete");
        map.put("cardStartScan", "scanComplete");
        //h5方法名跳转
        map.put("getPersonalInfo", "openNextPage");
        map.put("getDrugList", "openNextPage");
        return map;
    }
}
