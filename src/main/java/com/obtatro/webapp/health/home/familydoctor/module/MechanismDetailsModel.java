/*
 * Bean of four String properties with plain accessors and no validation or derived values. It is
 * Serializable with only String fields, so instances serialize whole.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 医疗机构
 */
public class MechanismDetailsModel implements Serializable {
    /**
     * id is a String, so two institutions must be compared with equals, not ==.
     */
    private String id;
    private String officeName;
    private String areaName;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
