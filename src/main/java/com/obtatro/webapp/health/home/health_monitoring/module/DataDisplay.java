/*
 * A serializable bean for one recorded health reading: which measure it is, when it was taken, the
 * day, week or month it belongs to, its value, a deletion flag and an id. Every field is a String
 * with a plain getter and setter, and no setter checks or converts its input.
 */
package com.obtatro.webapp.health.home.health_monitoring.module;

import java.io.Serializable;

public class DataDisplay implements Serializable {

    private String numerical;  //数据标识（心率等）
    private String target_date;  //监测时间
    private String date_value;  //监测时间 day,week,month
    private String numerical_2;  //数值
    private String delete;   // 0未删除 1 删除
    private String id;

    public String getNumerical() {
        return numerical;
    }

    public void setNumerical(String numerical) {
        this.numerical = numerical;
    }

    public String getTarget_date() {
        return target_date;
    }

    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }

    public String getDate_value() {
        return date_value;
    }

    public void setDate_value(String date_value) {
        this.date_value = date_value;
    }

    public String getNumerical_2() {
        return numerical_2;
    }

    public void setNumerical_2(String numerical_2) {
        this.numerical_2 = numerical_2;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
