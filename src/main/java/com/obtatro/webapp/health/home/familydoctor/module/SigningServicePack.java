/*
 * Bean of five String properties and one int. It is Serializable, since every field is a String or
 * a primitive.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 可签约服务包（xzry 选择人数, jsje 计算金额 由客户端填写）
 */
public class SigningServicePack implements Serializable {
    private String id;
    private String pgeName;
    /**
     * sumPrice is the only int and defaults to 0 when never set, while jsje is a String, so
     * relating the two needs a parse.
     */
    private int sumPrice;
    private String remarks;
    /**
     * xzry and jsje are null until set, so readers must check them before parsing.
     */
    private String xzry;
    private String jsje;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPgeName() {
        return pgeName;
    }

    public void setPgeName(String pgeName) {
        this.pgeName = pgeName;
    }

    public int getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(int sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getXzry() {
        return xzry;
    }

    public void setXzry(String xzry) {
        this.xzry = xzry;
    }

    public String getJsje() {
        return jsje;
    }

    public void setJsje(String jsje) {
        this.jsje = jsje;
    }
}
