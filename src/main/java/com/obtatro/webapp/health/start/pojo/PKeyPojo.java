/*
 * Bean with one string property, signKey, which stays null until set.
 */
package com.obtatro.webapp.health.start.pojo;

/**
 * The data of the getPkey answer: the key requests are signed with.
 */
public class PKeyPojo {
    private String signKey;

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
