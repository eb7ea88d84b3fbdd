/*
 * Plain holder for the payment-order fields copied into a PayReq, plus paypram.
 */
package com.obtatro.webapp.alipay;

public class PayAlipayOutPojo {

    public String appid;
    public String noncestr;
    public String sign;
    public String partnerid;
    public String prepayid;
    public String pack_age;
    public String timestamp;

    public String paypram;
}
