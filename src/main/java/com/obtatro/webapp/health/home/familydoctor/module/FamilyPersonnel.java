/*
 * Wraps the list of FamilyPersonnelModel entries in a single data field, which stays null until
 * setData is called.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 家庭成员列表返回
 */
public class FamilyPersonnel {
    private ArrayList<FamilyPersonnelModel> data;

    public ArrayList<FamilyPersonnelModel> getData() {
        return data;
    }

    public void setData(ArrayList<FamilyPersonnelModel> data) {
        this.data = data;
    }
}
