/*
 * Picks the WeChat app id and secret from AppRunConfig, using the debug pair when
 * AppRunConfig.isDebug is true and the release pair otherwise.
 */
package com.obtatro.webapp.third.wechatpay.utils;

import com.obtatro.webapp.fastandroid.config.AppRunConfig;

/**
 * Description: 微信支付信息
 */
public class PayConstantManager {

    public static String getPayWechatSecret(){
       return AppRunConfig.isDebug?AppRunConfig.WECHAT_APP_SECRET_DEBUG:AppRunConfig.WECHAT_APP_SECRET;
    }

    public static String getPayWechatAppId(){
        return AppRunConfig.isDebug?AppRunConfig.WECHAT_APP_ID_DEBUG:AppRunConfig.WECHAT_APP_ID;
    }

}
