/*
 * Page-to-app payload wrapping a single string, infoStr, with a getter, setter and toString; the
 * string is kept as passed and never parsed here.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * 浙里健康WEB端详细信息的json字符串
 * <p>
 */

public class Js2AppUserInfoPojo extends BaseJs2AppDataPojo{

    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    @Override
    public String toString() {
        return "Js2AppUserInfoPojo{" +
                "infoStr='" + infoStr + '\'' +
                '}';
    }
}
