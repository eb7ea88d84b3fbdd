/*
 * Wraps one HomeSigningDetails object in data, which is null until setData runs.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

/***
 * 功能描述: 首页签约详情返回
 */
public class HomeSigningDetailsModel {
    private HomeSigningDetails data;

    public HomeSigningDetails getData() {
        return data;
    }

    public void setData(HomeSigningDetails data) {
        this.data = data;
    }
}
