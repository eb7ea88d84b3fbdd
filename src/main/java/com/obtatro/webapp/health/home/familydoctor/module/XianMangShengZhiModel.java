/*
 * Holds a String result code, a msg and a list of UserStatus entries. result is text, so test it
 * with equals rather than ==, and data may be null.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 医生在线状态返回（result "0" 成功）
 */
public class XianMangShengZhiModel {
    private String result;
    private String msg;
    private ArrayList<UserStatus> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<UserStatus> getData() {
        return data;
    }

    public void setData(ArrayList<UserStatus> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an enclosing instance; userStatus is also
     * compared as text.
     */
    public static class UserStatus {
        private String userStatus;//1 忙碌, 2 离线

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }

}
