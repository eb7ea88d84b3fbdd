/*
 * Wraps a list of ServiceRecordModel entries in data, which stays null, not empty, until setData
 * is called.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 服务记录列表返回
 */
public class ServiceRecord {
    private ArrayList<ServiceRecordModel> data;

    public ArrayList<ServiceRecordModel> getData() {
        return data;
    }

    public void setData(ArrayList<ServiceRecordModel> data) {
        this.data = data;
    }
}
