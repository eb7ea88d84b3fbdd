/*
 * Carries the values needed to launch a WeChat payment, filled from a JSON reply; each get...Key
 * method returns the JSON key for its field.
 */
package com.obtatro.webapp.third.wechatpay.pojo;

public class PayWechatOutPojo {
    public String paypram;

    public String getPaypramKey() {
        return "paypram";
    }

    public String appid;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String noncestr;
    public String timestamp;
    public String pack_age;

    public String getPartneridKey() {
        return "partnerid";
    }

    public String getPrepayidKey() {
        return "prepayid";
    }

    public String getSignKey() {
        return "sign";
    }

    public String getNoncestrKey() {
        return "noncestr";
    }

    /**
     * Returns "pack_age", but the payment JSON keeps this value under "package", so
     * WXPayEntryActivity reads it with a literal key instead.
     */
    public String getPack_ageKey() {
        return "pack_age";
    }

    public String getAppidKey() {
        return "appid";
    }

    public String getTimestampKey() {
        return "timestamp";
    }
}
