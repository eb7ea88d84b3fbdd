/*
 * Holds one package in a family contract listing: its name, its total price as a string, and the
 * ContractPersonnelModel entries signed under it.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功能描述: 签约套餐列表model
 */
public class HomeContractPackageModel implements Serializable{
    private String pgeName;
    private String sumPrice;
    /**
     * This list is public as well as reachable through its getter and setter, so code can replace
     * or change it without going through the setter.
     */
    public ArrayList<ContractPersonnelModel> famAgreementTList;

    public String getPgeName() {
        return pgeName;
    }

    public void setPgeName(String pgeName) {
        this.pgeName = pgeName;
    }

    public ArrayList<ContractPersonnelModel> getFamAgreementTList() {
        return famAgreementTList;
    }

    public void setFamAgreementTList(ArrayList<ContractPersonnelModel> famAgreementTList) {
        this.famAgreementTList = famAgreementTList;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
