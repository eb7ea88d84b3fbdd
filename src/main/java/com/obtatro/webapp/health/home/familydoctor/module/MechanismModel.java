/*
 * Pairs one page of MechanismDetailsModel entries with an int total. If they are never set, total
 * is 0 and data is null, so check data before iterating.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 医疗机构分页返回（total 为总页数）
 */
public class MechanismModel {
    private int total;
    private ArrayList<MechanismDetailsModel> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<MechanismDetailsModel> getData() {
        return data;
    }

    public void setData(ArrayList<MechanismDetailsModel> data) {
        this.data = data;
    }
}
