/*
 * Bean for one page of an order query: the user, two state filters as strings, a page number and a
 * page size.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

/**
 * Query of the user's payment orders, one page at a time.
 */
public class PayOrderRequestPojo {
    private String user_id;
    /**
     * Both states are kept as strings, so any state text passes through unchanged.
     */
    private String buy_state;
    private String refund_state;
    /**
     * page and rows are ints and default to 0 when never set.
     */
    private int page;
    private int rows;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBuy_state() {
        return buy_state;
    }

    public void setBuy_state(String buy_state) {
        this.buy_state = buy_state;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
