/*
 * Maps a platform name to a SnsPlatform that keeps the name as its keyword and picks a display
 * word as its label.
 */
package com.obtatro.webapp.third.jshare.util;

import com.obtatro.webapp.third.jshare.pojo.SnsPlatform;

public class JShareUtil {

    /**
     * The board entry of a JShare platform, shown under its Chinese name where it has one.
     */
    public static SnsPlatform createSnsPlatform(String platformName) {
        String showWord;
        // A switch on a String matches exactly and is case-sensitive, so "wechat" falls to the
        // default; a null platformName throws NullPointerException here.
        switch (platformName) {
            case "Wechat":
                showWord = "微信";
                break;
            case "WechatMoments":
                showWord = "微信朋友圈";
                break;
            case "WechatFavorite":
                showWord = "微信收藏";
                break;
            case "QZone":
                showWord = "QQ空间";
                break;
            case "SinaWeibo":
                showWord = "新浪微博";
                break;
            case "SinaWeiboMessage":
                showWord = "新浪微博私信";
                break;
            default:
                // Unknown names show as themselves; for example, "QQ" yields "QQ" as both keyword
                // and label.
                showWord = platformName;
                break;
        }
        return new SnsPlatform(platformName, showWord);
    }
}
