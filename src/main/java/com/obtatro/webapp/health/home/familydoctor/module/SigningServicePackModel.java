/*
 * Wraps a list of SigningServicePack entries in data, which is null rather than empty until
 * setData runs.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 服务包列表返回
 */
public class SigningServicePackModel {
    private ArrayList<SigningServicePack> data;

    public ArrayList<SigningServicePack> getData() {
        return data;
    }

    public void setData(ArrayList<SigningServicePack> data) {
        this.data = data;
    }
}
