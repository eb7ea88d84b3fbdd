/*
 * Wraps a service response: a success flag and message as strings, plus either a list of
 * MyPackagelModel items or a single ServicePersonnelModel. Unlike the other models shown, it does
 * not implement Serializable.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 所有服务的返回类（成功 ，失败，错误信息）
 */

public class ServicePackage {
    private String success;
    private ArrayList<MyPackagelModel> data;
    /**
     * Used when the response carries a single object instead of a list, so callers need to check
     * which of data and dataSingle is non-null.
     */
    private ServicePersonnelModel dataSingle;//可能单对象

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<MyPackagelModel> getData() {
        return data;
    }

    public void setData(ArrayList<MyPackagelModel> data) {
        this.data = data;
    }

    public ServicePersonnelModel getDataSingle() {
        return dataSingle;
    }

    public void setDataSingle(ServicePersonnelModel dataSingle) {
        this.dataSingle = dataSingle;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
