/*
 * Holds the logged-in user's fields and answers the BaseUser hooks, using emUserName both as the
 * chat login name and as the JPush alias.
 */
package com.obtatro.webapp.test;

import com.obtatro.webapp.fastandroid.frame.base.BaseUser;

public class WebUser extends BaseUser {
    public String token;

    public String personId;
    public String name;
    public String sex;
    public String emUserName;
    public String emUserPassword;
    public int code;
    public String msg;

    /**
     * The text leaves out emUserName and emUserPassword.
     */
    @Override
    public String toString() {
        return "WebUser{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", name='" + name + '\'' +
                ", personId='" + personId + '\'' +
                ", sex='" + sex + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    @Override
    public String getEaseUserName() {
        return emUserName;
    }

    @Override
    public String getEaseUserPassword() {
        return emUserPassword;
    }

    /**
     * The push alias is the same value as getEaseUserName(), so both change together when
     * emUserName changes.
     */
    @Override
    public String getJPushAlias() {
        return emUserName;
    }
}
