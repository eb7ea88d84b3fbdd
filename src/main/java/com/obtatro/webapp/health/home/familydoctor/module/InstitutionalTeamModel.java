/*
 * Wraps a list of InstitutionalTeam entries in data, which is null rather than empty until setData
 * is called.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 机构团队列表返回
 */
public class InstitutionalTeamModel {
    private ArrayList<InstitutionalTeam> data;

    public ArrayList<InstitutionalTeam> getData() {
        return data;
    }

    public void setData(ArrayList<InstitutionalTeam> data) {
        this.data = data;
    }
}
