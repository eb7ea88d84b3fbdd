/*
 * Page-to-app prescription payload: patient names, a prescription code, a total price and a list
 * of drug items, all private behind getters and setters. The total price is stored as given but
 * read back with a currency suffix, while toString shows the raw stored value.
 */
package com.obtatro.webapp.health.weblayout.pojo;

import java.util.List;

/**
 * 药助手（小红条）处方单
 * <p>
 */

public class Js2AppDrugAssistantDrugsPojo extends BaseJs2AppDataPojo {

    private String patientRealName;  //患者真实姓名
    private String patientEmUserName; //患者环信用户名(当返回患者列表时则不须传)
    private String totalPrice; //总价(当返回患者列表时则不须传)
    private String code;     //处方编号
    private List<Js2AppDrugAssistantDrugItemPojo> drugs;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPatientEmUserName() {
        return patientEmUserName;
    }

    public void setPatientEmUserName(String patientEmUserName) {
        this.patientEmUserName = patientEmUserName;
    }

    public String getPatientRealName() {
        return patientRealName;
    }

    public void setPatientRealName(String patientRealName) {
        this.patientRealName = patientRealName;
    }

    /**
     * Appends 元 on every read: a stored "12.5" comes back as "12.5元", an unset price as "null元",
     * and feeding a read value back into setTotalPrice makes "12.5元元".
     */
    public String getTotalPrice() {
        return totalPrice+"元";
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Js2AppDrugAssistantDrugItemPojo> getDrugs() {
        return drugs;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setDrugs(List<Js2AppDrugAssistantDrugItemPojo> drugs) {
        this.drugs = drugs;
    }

    @Override
    public String toString() {
        return "Js2AppDrugAssistantDrugsPojo{" +
                "totalPrice='" + totalPrice + '\'' +
                ", patientEmUserName='" + patientEmUserName + '\'' +
                ", patientRealName='" + patientRealName + '\'' +
                ", code='" + code + '\'' +
                ", drugs=" + drugs +
                '}';
    }
}
