/*
 * Holds one billing line item as eight String fields with plain getters and setters; nothing is
 * parsed, checked or converted, so quantities and money amounts stay as whatever text the caller
 * set and read null until set.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

import java.io.Serializable;

/**
 * Implementing Serializable lets an item be written with Java serialization; every field is a
 * String, so the object can be serialized as it stands.
 */
public class OrderItemsModel implements Serializable {
    private String item_code;  //项目代码
    private String item_name;  //项目名称
    /**
     * Quantity, price and self-paid amount are text, not numbers; any arithmetic on them needs
     * parsing by the caller.
     */
    private String item_nums;  //数量
    private String item_price; //项目单价
    private String item_standard; //规格
    private String item_manu ;  //生产厂家
    private String item_sefPay;  //自付金额
    private String item_unit;   //单位

    public String getItem_code() {
        return item_code;
    }
    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }
    public String getItem_name() {
        return item_name;
    }
    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
    public String getItem_nums() {
        return item_nums;
    }
    public void setItem_nums(String item_nums) {
        this.item_nums = item_nums;
    }
    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }


    public String getItem_standard() {
        return item_standard;
    }

    public void setItem_standard(String item_standard) {
        this.item_standard = item_standard;
    }

    public String getItem_manu() {
        return item_manu;
    }

    public void setItem_manu(String item_manu) {
        this.item_manu = item_manu;
    }

    public String getItem_sefPay() {
        return item_sefPay;
    }

    public void setItem_sefPay(String item_sefPay) {
        this.item_sefPay = item_sefPay;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }
}
