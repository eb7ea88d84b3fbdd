/*
 * Holds the data returned for a user's signed team: the team name, a member count as a string, and
 * a list of MyTeamDoctorDetails for its doctors.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功能描述: 我的签约团队获取的数据
 */

public class MyTeamDoctor implements Serializable {
    private String teamName;//团队名字
    private ArrayList<MyTeamDoctorDetails> docData;//团队医生集合包含医生的个人信息
    /**
     * Stored as a string and not derived from docData, so it can differ from the list's size.
     */
    private String memberCount;
    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public ArrayList<MyTeamDoctorDetails> getDocData() {
        return docData;
    }

    public void setDocData(ArrayList<MyTeamDoctorDetails> docData) {
        this.docData = docData;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }
}
