/*
 * Subclasses must supply the IM user name and password and the push alias; every other getter
 * answers null until overridden, so callers check for null.
 */
package com.obtatro.webapp.fastandroid.frame.base;

import com.obtatro.webapp.health.weblayout.pojo.BaseApp2JsDataPojo;

/**
 * The logged-in user as the IM, push and web layers see it. It is also handed to the page as a
 * reply, so it is a BaseApp2JsDataPojo.
 */
public abstract class BaseUser extends BaseApp2JsDataPojo {

    public abstract String getEaseUserName();

    public abstract String getEaseUserPassword();

    public abstract String getJPushAlias();

    /**
     * null means no push tags for this user.
     */
    public String getJPushTags() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserRealName() {
        return null;
    }

    public String getUserAccount() {
        return null;
    }

    public String getUserHeadImg() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }
}
