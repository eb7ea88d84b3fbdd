/*
 * Shared keys, values and flags for page navigation, return codes, sharing, pictures, face
 * matching and card OCR.
 */
package com.obtatro.webapp.fastandroid.webui.config;

public class InteractionParamConfig {
    public static final String PAGE_PARAM_CODE = "code";

    //模块跳转配置
    public static final String PAGE_TYPE_KEY = "pagetype";
    public static final String PAGE_TYPE_ASSISTANT = "assistant";
    public static final String PAGE_TYPE_ORDER = "order";
    public static final String PAGE_TYPE_DETAIL = "detail";

    /*App控制映射模块名称*/
    public static final String APP_MODULE_ONLINEHELP = "OnlineHelp";            //跳转到在线问诊模块
    public static final String APP_MODULE_FAMILYDOC = "FamilyDoctor";          //跳转到智慧化健康管理详情界面
    public static final String APP_MODULE_MONITOR = "HealthMonitoring";           //跳转到智慧化健康管理详情界面
    public static final String APP_MODULE_SET = "AppSet";                        //跳转到配置模块
    public static final String APP_MODULE_APPPAY = "AppPay";                      //跳转到缴费界面
    public static final String APP_MODULE_PERSONEDIT = "EditPerson";                //跳转到编辑个人信息页面

    public static final String PARAM_RETURN_A = "0";
    public static final String PARAM_RETURN_B = "1";
    public static final String PARAM_RETURN_C = "2";
    public static final String PARAM_RETURN_DEFAULT = " -1";


    public static final int PICTURE_DEFAULT_MAX = 1;//默认的单次照相数量
    /**
     * Share content types run from 1 to 10 with no gaps, one value per content kind.
     */
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;
    public static final int SHARE_MUSIC = 4;
    public static final int SHARE_VIDEO = 5;
    public static final int SHARE_APPS = 6;
    public static final int SHARE_FILE = 7;
    public static final int SHARE_EMOJI = 8;
    public static final int SHARE_IMAGETEXT = 9;
    public static final int SHARE_MINI_PROGRAM = 10;


    /**
     * Several flag groups reuse 0 and 1 (picture form, success, card kind, card side), so a bare
     * int only has meaning together with the field it came from.
     */
    public static final int PARAM_FLAG_PICTURE_URL = 0;
    public static final int PARAM_FLAG_PICTURE_BASE64 = 1;

    //成功失败
    public static final int PARAM_FLAG_SUCCESS = 1;
    public static final int PARAM_FLAG_FAIL = 0;

    public static final double FACE_MATCH_SCORE = 40;

    //身份证
    public static final int PARAM_FLAG_IDCARD = 0;
    public static final int PARAM_FLAG_BANKCARD = 1;

    //-----------------------百度OCR------------------------
    //拍照或者扫描
    public static final int BAIDU_OCR_BY_TAKEPHOTO = 1;
    public static final int BAIDU_OCR_BY_CAMERASCAN = 2;
    /**
     * Not final: this static field is the one mutable setting here and is shared across the
     * process; it starts as camera scan, and any code may switch it to take-photo.
     */
    public static int BAIDU_OCR_WAY = BAIDU_OCR_BY_CAMERASCAN;

    //正反面
    public static final int PARAM_SIDE_CARD_FRONT = 0;
    public static final int PARAM_SIDE_CARD_BACK = 1;
}
