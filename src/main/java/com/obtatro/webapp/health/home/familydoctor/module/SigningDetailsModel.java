/*
 * Holds signing service details for one service package: the package id and name, and a list of
 * FamilyPersonnelModel entries for the people under it.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述:签约服务    获取 签约服务详情 数据的model
 *
 */

public class SigningDetailsModel implements Serializable{
   private   ArrayList<FamilyPersonnelModel> data;
   private String pgeId;//服务包id;
   /**
    * The field and its accessors use a lowercase n (pgename), unlike the casing of pgeId.
    */
   private  String pgename;//服务包名称

    public String getPgeId() {
        return pgeId;
    }

    public void setPgeId(String pgeId) {
        this.pgeId = pgeId;
    }

    public ArrayList<FamilyPersonnelModel> getData() {
        return data;
    }

    public void setData(ArrayList<FamilyPersonnelModel> data) {
        this.data = data;
    }

    public String getPgename() {
        return pgename;
    }

    public void setPgename(String pgename) {
        this.pgename = pgename;
    }


}
