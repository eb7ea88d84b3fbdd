/*
 * Describes a family signing record: the signing team's name, signing date and total price as
 * strings. It also holds a nested list of HomeContractPackageModel packages, each with its own
 * people list. Accessors pass values straight through with no checks.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功能描述: 家庭签约列表
 */
public class HomeSigningDetails implements Serializable{
    private String teamName;//签约团队名字
    private String agreeSignDate;//签约时间
    private String sumPrice;//签约总价
    /**
     * Null until set, so callers must tell a null list apart from an empty one.
     */
    private ArrayList<HomeContractPackageModel> famServicePackageMList;


    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public ArrayList<HomeContractPackageModel> getFamServicePackageMList() {
        return famServicePackageMList;
    }

    public void setFamServicePackageMList(ArrayList<HomeContractPackageModel> famServicePackageMList) {
        this.famServicePackageMList = famServicePackageMList;
    }

    public String getAgreeSignDate() {
        return agreeSignDate;
    }

    public void setAgreeSignDate(String agreeSignDate) {
        this.agreeSignDate = agreeSignDate;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
