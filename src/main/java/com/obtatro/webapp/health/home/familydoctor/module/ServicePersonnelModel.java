/*
 * Bean of three String properties, personPhoto, personName and teamName, with plain accessors and
 * no validation, so any of them may be null. It is Serializable with only String fields, so
 * instances serialize whole.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 服务包的签约人
 */
public class ServicePersonnelModel implements Serializable {
    private String personPhoto;
    private String personName;
    private String teamName;

    public String getPersonPhoto() {
        return personPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
