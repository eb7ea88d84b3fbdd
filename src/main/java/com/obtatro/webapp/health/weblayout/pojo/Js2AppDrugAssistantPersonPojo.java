/*
 * Doctor fields have only getters and patient fields only setters. The doctor values must
 * therefore arrive through field-level filling, and the patient values are only ever written here.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * The patient card the page sends to the drug assistant, and the doctor to chat with.
 */
public class Js2AppDrugAssistantPersonPojo extends BaseJs2AppDataPojo {
    private String docEmUserName;
    private String docName;
    private String realName;
    private String sex;
    /**
     * age defaults to 0 when never set.
     */
    private int age;
    private String remark;

    public String getDocEmUserName() {
        return docEmUserName;
    }

    public String getDocName() {
        return docName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
