/*
 * Bean of five nullable String properties with plain accessors, Serializable over Strings only.
 * docPhoto, userName, role, rolePower and shanchang have the same names and types as in TeamModel,
 * so values can be copied across one property at a time.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 我的团队医生
 */
public class MyTeamDoctorDetails implements Serializable {
    /**
     * docPhoto is stored as given; nothing here checks or loads it.
     */
    private String docPhoto;
    private String userName;
    private String role;
    private String rolePower;
    private String shanchang;

    public String getDocPhoto() {
        return docPhoto;
    }

    public void setDocPhoto(String docPhoto) {
        this.docPhoto = docPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
}
