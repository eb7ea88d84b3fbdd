/*
 * Serializable bean pairing a person id with a display name. Both are plain strings with no
 * checks, so either may be null.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 签约套餐下的签约人员
 */
public class ContractPersonnelModel implements Serializable {
    private String personId;
    private String personName;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
