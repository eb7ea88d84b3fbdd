/*
 * Serializable bean for an order to pay. Only payType can be set, so the other four strings arrive
 * through field-level filling.
 */
package com.obtatro.webapp.health.weblayout.pojo;

import java.io.Serializable;

/**
 * An order the page wants paid through the payment platform.
 */
public class Js2AppPayPlatformPojo extends BaseJs2AppDataPojo implements Serializable {
    private String orderNum;
    private String orderType;
    private String orderTypeContent;
    /**
     * The total price is kept as text, not as a number.
     */
    private String totalPrice;
    private String payType;

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeContent() {
        return orderTypeContent;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
