/*
 * Bean of five nullable String properties with plain accessors and no checks, Serializable over
 * Strings only. officeName uses the same property name as in InstitutionalTeam and
 * MechanismDetailsModel.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 坐诊医生
 */
public class VisitDoctorModel implements Serializable {
    private String doctorName;
    private String doctorPhoto;
    private String officeName;
    /**
     * zc and sc are plain Strings; no format is enforced on them here.
     */
    private String zc;
    private String sc;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }
}
