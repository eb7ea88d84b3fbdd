/*
 * Bean of two String properties, personId and personName, with plain accessors and no checks. It
 * is Serializable with only String fields, so it serializes whole.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 签约人
 */
public class MySigningDetails implements Serializable {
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
