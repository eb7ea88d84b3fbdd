/*
 * Pairs a list of TeamModel doctors with one DoctorModel. Both stay null until their setters run,
 * and nothing here keeps them consistent.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 团队详情返回（data 医生列表, dataSingle 团队信息）
 */
public class TeamNumber {
    private ArrayList<TeamModel> data;
    private DoctorModel dataSingle;

    public ArrayList<TeamModel> getData() {
        return data;
    }

    public void setData(ArrayList<TeamModel> data) {
        this.data = data;
    }

    public DoctorModel getDataSingle() {
        return dataSingle;
    }

    public void setDataSingle(DoctorModel dataSingle) {
        this.dataSingle = dataSingle;
    }
}
