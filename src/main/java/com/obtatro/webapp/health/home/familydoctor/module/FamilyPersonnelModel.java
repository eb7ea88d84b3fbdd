/*
 * Bean of five String properties with plain getters and setters and no checks, so any of them may
 * be null or empty. It implements Serializable and holds only Strings, so the whole object
 * serializes. user_name and user_img keep their underscores in the accessor names, and those names
 * set the property names a bean mapper uses.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 家庭成员（电子健康卡）
 */
public class FamilyPersonnelModel implements Serializable {
    private String cardno;
    private String user_name;
    private String user_img;
    private String relationship;
    private String phone;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
