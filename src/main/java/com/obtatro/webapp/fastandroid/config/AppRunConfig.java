/*
 * Holds mode flags, payment way codes and the app ids and secrets for release and debug builds.
 */
package com.obtatro.webapp.fastandroid.config;

/**
 * Build-time settings of the app.
 */
public class AppRunConfig {
    /**
     * Public and not final, so it can be switched at run time and every reader sees the change.
     */
    public static boolean isDebug = false;
    /** Whether registration asks for an SMS code. */
    public static boolean isSMSVerify = true;

    /** The user type the payment server is told: this app is the residents' app. */
    public static final String APP_USER_TYPE = "1";

    /**
     * Codes naming each payment way.
     */
    public static final String APP_PAY_WAY_WX = "WX";
    public static final String APP_PAY_WAY_ALIPAY = "ALI";
    public static final String APP_PAY_WAY_UNION = "UNION";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Debug pair next to the release pair; which one is used is not decided here.
     */
    public static final String WECHAT_APP_ID_DEBUG = "YOUR_WECHAT_APP_ID_DEBUG";
    public static final String WECHAT_APP_SECRET_DEBUG = "YOUR_WECHAT_APP_SECRET_DEBUG";
}
