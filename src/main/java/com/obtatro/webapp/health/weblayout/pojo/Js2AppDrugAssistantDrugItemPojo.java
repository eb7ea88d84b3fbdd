/*
 * Bean for one drug line: a name string and an int count, on top of BaseJs2AppDataPojo.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * One drug of a prescription: its name and how many.
 */
public class Js2AppDrugAssistantDrugItemPojo extends BaseJs2AppDataPojo {
    private String drugName;
    /**
     * This is an int, so a missing count reads as 0.
     */
    private int drugNum;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public int getDrugNum() {
        return drugNum;
    }

    public void setDrugNum(int drugNum) {
        this.drugNum = drugNum;
    }
}
