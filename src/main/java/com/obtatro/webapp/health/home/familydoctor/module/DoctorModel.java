/*
 * Carries a service team's summary as strings: member and agreement counts, service count, comment
 * percentage, team name and address, and two separate remark fields. It implements Serializable so
 * it can be passed whole, and each getter and setter touches only its own field.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

public class DoctorModel implements Serializable{
    /**
     * The counts and the percentage are kept as strings, so any arithmetic, sorting or formatting
     * must parse them first.
     */
    private String memberCount;//签约个数
    private String agreeCount;//签约人数
    private String serviceCount;//服务家次
    private String commentPercent;//服务评价
    private String teamName;//服务团队
    /**
     * remarks and remark are two distinct fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String remarks;
    private String remark;
    private String teamAddress;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getCommentPercent() {
        return commentPercent;
    }

    public void setCommentPercent(String commentPercent) {
        this.commentPercent = commentPercent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }
}
