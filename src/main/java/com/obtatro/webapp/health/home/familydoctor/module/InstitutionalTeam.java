/*
 * Bean of six String properties with plain accessors and no validation, so every value can be
 * null. It implements Serializable over String fields only, so an instance serializes whole.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 机构团队
 */
public class InstitutionalTeam implements Serializable {
    private String id;
    private String teamName;
    private String photo;
    /**
     * memberCount is text, not a number, so counting or sorting by it needs a parse that copes
     * with null or non-numeric values.
     */
    private String memberCount;
    private String officeName;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
