/*
 * Holds one signed agreement as a serializable bean. It carries the agreement id, its sign and end
 * dates and a payment status, all as strings, plus a list of MySigningDetails entries for the
 * packages under that agreement. Every accessor reads or writes its field directly, and the list
 * is stored by reference.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功能描述: 签约 签约的服务信息（ 套餐列表）
 */

public class ContractServicePackage implements Serializable{
    private String agreeId;
    private String agreeSignDate;
    private String agreeEndDate;
    private String payStatus;
    /**
     * Null until setFhpList is called, so callers reading it must allow for null as well as an
     * empty list.
     */
    private ArrayList<MySigningDetails> fhpList;

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getAgreeSignDate() {
        return agreeSignDate;
    }

    public void setAgreeSignDate(String agreeSignDate) {
        this.agreeSignDate = agreeSignDate;
    }

    public String getAgreeEndDate() {
        return agreeEndDate;
    }

    public void setAgreeEndDate(String agreeEndDate) {
        this.agreeEndDate = agreeEndDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public ArrayList<MySigningDetails> getFhpList() {
        return fhpList;
    }

    public void setFhpList(ArrayList<MySigningDetails> fhpList) {
        this.fhpList = fhpList;
    }
}
