/*
 * Read-only user record; getEMUserNick returns realName, since there is no separate nickname
 * field.
 */
package com.obtatro.webapp.health.system.pojo;

public class EMUserInfoPojo {
    private String userId;
    private String emUserName;
    private String realName;

    public String getEMUserName() {
        return emUserName;
    }

    public String getEMUserNick() {
        return realName;
    }
}
