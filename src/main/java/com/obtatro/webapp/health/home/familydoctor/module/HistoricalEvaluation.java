/*
 * Represents one entry in a list of past evaluations: package, service date, star rating, doctor
 * photo source, name and evaluation state, all as strings. Each accessor reads or writes a single
 * field with no checks, so empty or null values pass through unchanged.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 历史评价的数据集合
 */

public class HistoricalEvaluation implements Serializable {
    private String fwb;//服务包
    private String fwrq;//服务日期
    /**
     * The star rating is a string; parse it before comparing or summing.
     */
    private String pjxj;//评价星级
    private String photo;//医生头像源
    private String name;//名字
    private String pjzt;//评定状态

    public String getFwb() {
        return fwb;
    }

    public void setFwb(String fwb) {
        this.fwb = fwb;
    }

    public String getFwrq() {
        return fwrq;
    }

    public void setFwrq(String fwrq) {
        this.fwrq = fwrq;
    }

    public String getPjxj() {
        return pjxj;
    }

    public void setPjxj(String pjxj) {
        this.pjxj = pjxj;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPjzt() {
        return pjzt;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

}
