/*
 * Serializable bean carrying one payment order: who pays, how, which order and organisation, the
 * cost, the starting module and the bills. Every field is a string except the bill list, and the
 * accessors only store and return values without any checks.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * An order the page hands over for payment; ChoosePayWayActivity fills in the payer and the way
 * of paying before it is sent.
 */
public class UnifiedPayRequestPojo implements Serializable {
    /**
     * payType and transMethod are plain strings; nothing here restricts their values.
     */
    private String payType;
    /**
     * user_id keeps snake_case while most other fields are camelCase; bean mappers take property
     * names from the getters as written.
     */
    private String user_id;
    private String transMethod;
    private String personName;
    private String personIdNo;
    private String personGender;
    private String personMobile;
    private String orderId;
    private String orgId;
    /**
     * The cost stays text, so no number rounding happens in this class.
     */
    private String order_cost;
    private String startModul;
    /**
     * Serializing this bean needs the list object itself, not only OrderItem, to be Serializable,
     * as ArrayList is.
     */
    private List<OrderItem> orderItems;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTransMethod() {
        return transMethod;
    }

    public void setTransMethod(String transMethod) {
        this.transMethod = transMethod;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonIdNo() {
        return personIdNo;
    }

    public void setPersonIdNo(String personIdNo) {
        this.personIdNo = personIdNo;
    }

    public String getPersonGender() {
        return personGender;
    }

    public void setPersonGender(String personGender) {
        this.personGender = personGender;
    }

    public String getPersonMobile() {
        return personMobile;
    }

    public void setPersonMobile(String personMobile) {
        this.personMobile = personMobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrder_cost() {
        return order_cost;
    }

    public void setOrder_cost(String order_cost) {
        this.order_cost = order_cost;
    }

    public String getStartModul() {
        return startModul;
    }

    public void setStartModul(String startModul) {
        this.startModul = startModul;
    }

    public List<OrderItem> getOrderItems() {
        // Returns the stored list itself, so changes made through it change this order.
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        // Stores the caller's list without copying it.
        this.orderItems = orderItems;
    }
}
