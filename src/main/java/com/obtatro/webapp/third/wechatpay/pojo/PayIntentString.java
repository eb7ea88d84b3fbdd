/*
 * Holds the intent extra key names used to pass the order number, payment JSON and related values.
 */
package com.obtatro.webapp.third.wechatpay.pojo;

/**
 * Description:    微信支付传递过来的属性
 */
public class PayIntentString {
    public String Money = "Money";
    public String OrderNo = "OrderNo";
    public String PayFrom = "PayFrom";
    public String End_Time = "End_time";
    public String User_Name = "User_Name";
}
