/*
 * Bean holding one bill number; it is Serializable so lists of it can travel inside a serialized
 * UnifiedPayRequestPojo.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

import java.io.Serializable;

/**
 * One bill of an order the page hands over for payment.
 */
public class OrderItem implements Serializable {
    private String bill_num;

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }
}
