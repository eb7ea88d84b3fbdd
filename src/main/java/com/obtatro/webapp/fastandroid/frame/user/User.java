/*
 * Carries a user's profile, login credentials and push and instant-messaging identifiers as public
 * string fields, and serves them through the BaseUser accessors, mostly by returning one field
 * each. Two accessors derive their result: getSex maps the stored code to a Chinese label, and
 * getAccessToken picks between two token fields. It implements Serializable, so all its public
 * fields take part in default Java serialization.
 */
package com.obtatro.webapp.fastandroid.frame.user;

import android.text.TextUtils;

import com.obtatro.webapp.fastandroid.frame.base.BaseUser;

import java.io.Serializable;

public class User extends BaseUser implements Serializable {
    public String detailed_address;
    public String user_id;
    public String user_name;
    public String user_img;
    public String accessToken;
    public String token;
    public String personId;
    public String emUserName;
    public String emUserPassword;
    public String id;
    public String phone;
    public String password;
    public String id_card;

    public String jpushId;
    public String jpushTag;
    public String jpushUserName;
    public String real_name;
    public String sex;
    public String barcode;
    public String hxpassword;
    public String hxusername;
    public String blood_type;//血型
    public String marital_status;//婚姻状态

    public String the_latter;//文化程度
    public String bind_user_phone;//绑定的手机号
    /**
     * Primitive int, so it reads 0 when never assigned.
     */
    public int isAuth;//认证状态
    public String isAuthInfo;//认证状态信息

    public String birthday;

    public String mz;//民族

    /**
     * Only the exact code "1" gives 男; any other non-empty code, such as "0" or "2", gives 女, and
     * null or "" gives an empty string.
     */
    public String getSex() {
        String result = "";
        if (!TextUtils.isEmpty(sex)) {
            if ("1".equals(sex)) {
                result = "男";
            } else {
                result = "女";
            }
        }
        return result;
    }

    /**
     * Returns hxusername; the password accessor below pairs it with hxpassword.
     */
    @Override
    public String getEaseUserName() {
        return hxusername;
    }

    @Override
    public String getEaseUserPassword() {
        return hxpassword;
    }

    @Override
    public String getJPushAlias() {
        return jpushId;
    }

    @Override
    public String getJPushTags() {
        return jpushTag;
    }

    @Override
    public String getUserId() {
        return user_id;
    }

    @Override
    public String getUserRealName() {
        return real_name;
    }

    @Override
    public String getUserAccount() {
        return user_name;
    }

    @Override
    public String getUserHeadImg() {
        return user_img;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Prefers token when it is non-empty: token "" with accessToken "abc" yields "abc". When token
     * is null or empty, accessToken is returned as is, even when it is null.
     */
    @Override
    public String getAccessToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return accessToken;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsAuthInfo() {
        return isAuthInfo;
    }

    public void setIsAuthInfo(String isAuthInfo) {
        this.isAuthInfo = isAuthInfo;
    }
}
