package com.obtatro.webapp.third.wechatpay.pojo;

/**
 * Description: 付款标志
 */
public class PayFlagPojo {
    //挂号
    public static final int Registration = 1;
    //门诊治疗
    public static final int OutPatient_Treatmention = 2;
    //门诊处方
    public static final int OutPatient_Prescription = 3;
}
