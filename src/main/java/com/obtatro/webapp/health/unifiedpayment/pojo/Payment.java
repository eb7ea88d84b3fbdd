/*
 * Bean mirroring a server answer: a numeric success code, a message and the data as a plain
 * string.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

/**
 * The whole answer of paymentJudgement; data "1" means the bills may be paid.
 */
public class Payment {
    /**
     * This is an int, so a missing success reads as 0.
     */
    private int success;
    private String msg;
    private String data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
