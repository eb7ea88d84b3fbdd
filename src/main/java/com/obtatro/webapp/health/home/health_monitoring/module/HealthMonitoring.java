/*
 * A serializable bean describing one health indicator for a list and a chart: its code, name,
 * description, image name, latest value with unit and date, the period the chart covers, and the
 * chart's values and limits as comma-joined strings. Every field except is_have is a String, and
 * the getters and setters store and return values unchanged, with no checks.
 */
package com.obtatro.webapp.health.home.health_monitoring.module;

import java.io.Serializable;

public class HealthMonitoring implements Serializable{

    private String target_code;  //标识（心率等）
    private String target_name;  //名称
    /**
     * The one int field: with 0 meaning data and 1 meaning none, sorting ascending on it puts
     * indicators that have data first.
     */
    private int is_have;  //数组按有无数据排序 0有 1无
    private String target_nremark;   //描述
    private String target_fimg;  //图片名称
    private String numerical;  //数值
    private String target_unit;  //数值单位
    private String target_date;  //数值日期
    private String date_value;   //输入当天 用，本周日期值，本月日期值
    private String target_data_filed;   //图表用数据value值，用逗号隔开，有数据是1,2,3,4...，无数据据是0,0,0,0...
    /**
     * Selects how date_value is read: for day it is the input day, and for week and month it is
     * that week's or month's date value.
     */
    private String target_time_type;       // day 日 week 周 month 月
    /**
     * Each comma-separated entry pairs an upper and a lower bound with a colon, upper first, so
     * "100:60" means upper 100 and lower 60.
     */
    private String target_data_limit;   //图表用limit值，用逗号隔开，正常心率上限:下限

    public String getTarget_code() {
        return target_code;
    }

    public void setTarget_code(String target_code) {
        this.target_code = target_code;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getTarget_fimg() {
        return target_fimg;
    }

    public void setTarget_fimg(String target_fimg) {
        this.target_fimg = target_fimg;
    }

    public int getIs_have() {
        return is_have;
    }

    public void setIs_have(int is_have) {
        this.is_have = is_have;
    }

    public String getTarget_nremark() {
        return target_nremark;
    }

    public void setTarget_nremark(String target_nremark) {
        this.target_nremark = target_nremark;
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

    public String getNumerical() {
        return numerical;
    }

    public void setNumerical(String numerical) {
        this.numerical = numerical;
    }

    public String getTarget_unit() {
        return target_unit;
    }

    public void setTarget_unit(String target_unit) {
        this.target_unit = target_unit;
    }

    public String getTarget_data_filed() {
        return target_data_filed;
    }

    public void setTarget_data_filed(String target_data_filed) {
        this.target_data_filed = target_data_filed;
    }

    public String getTarget_time_type() {
        return target_time_type;
    }

    public void setTarget_time_type(String target_time_type) {
        this.target_time_type = target_time_type;
    }

    public String getTarget_data_limit() {
        return target_data_limit;
    }

    public void setTarget_data_limit(String target_data_limit) {
        this.target_data_limit = target_data_limit;
    }
}
