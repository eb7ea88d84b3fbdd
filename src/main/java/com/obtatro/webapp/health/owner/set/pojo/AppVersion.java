/*
 * Serializable record of an available app version; its code stays a string until parsed for
 * comparison.
 */
package com.obtatro.webapp.health.owner.set.pojo;

import java.io.Serializable;

public class AppVersion implements Serializable {
    //版本号
    public String version_name;
    //versionCode
    public String version_code;
    //APK大小
    public String apk_size;
    //更新说明
    public String version_description;

}
