/*
 * Holds pay-way, purchase and refund status for an order, each kept twice: once as a camelCase
 * String and once under a snake_case name, which for the two states is an int. The two forms of a
 * value are separate fields, so setting one never updates the other.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

//以下时统一支付中获取所有的数据
public class PayOrderPojo {

    private String payWay;
    private String pay_way;
    /**
     * An int state reads 0 until set, while its String twin reads null.
     */
    private int buy_state;
    private String buyState;
    private String refundState;
    private int refund_state;

    public int getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(int refund_state) {
        this.refund_state = refund_state;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getBuyState() {
        return buyState;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public int getBuy_state() {
        return buy_state;
    }

    public void setBuy_state(int buy_state) {
        this.buy_state = buy_state;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }


}
