/*
 * Bean of eight String properties with plain accessors and no validation, Serializable with only
 * String fields. It has the docPhoto, userName, role, rolePower and shanchang properties of
 * MyTeamDoctorDetails plus userId, loginName and teamName, so one TeamModel carries every value a
 * MyTeamDoctorDetails holds.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 团队医生
 */
public class TeamModel implements Serializable {
    /**
     * userId and loginName are separate Strings, and nothing here ties one to the other; compare
     * either with equals.
     */
    private String userId;
    private String loginName;
    private String userName;
    private String docPhoto;
    private String role;
    private String rolePower;
    private String shanchang;
    /**
     * teamName sits on each doctor, so every TeamModel in a TeamNumber list carries its own copy.
     */
    private String teamName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDocPhoto() {
        return docPhoto;
    }

    public void setDocPhoto(String docPhoto) {
        this.docPhoto = docPhoto;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getShanchang() {
        return shanchang;
    }

    public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
