/*
 * Names the fields of an outgoing WeChat payment request; the getters act as key names and never
 * read the private fields.
 */
package com.obtatro.webapp.third.wechatpay.pojo;

public class PayWechatIntoPojo {
    private String apointOrder;
    private String user_name;
    private String sign;
    private String pay_type;
    private String spbill_create_ip;
    private String hospital_code;
    private String hospital_name;
    private String addtradeno_type;

    /**
     * Returns the literal key "apointOrder", not a stored order number; every getter below works
     * the same way.
     */
    public String getApointOrder() {
        return "apointOrder";
    }

    public String getUser_name() {
        return "user_name";
    }

    public String getSign() {
        return "sign";
    }

    public String getPay_type() {
        return "pay_type";
    }

    public String getSpbill_create_ip() {
        return "spbill_create_ip";
    }

    public String getHospital_code() {
        return "hospital_code";
    }

    public String getHospital_name() {
        return "hospital_name";
    }

    public String getAddtradeno_type() {
        return "addtradeno_type";
    }
}
