/*
 * Serializable bean for one monitoring indicator's display setting: a code, a name, a visibility
 * flag and a sort position.
 */
package com.obtatro.webapp.health.home.health_monitoring.module;

import java.io.Serializable;

/**
 * 功能描述: 监测指标设置（target_state 1 显示, 0 隐藏; target_order 排序）
 */
public class SetupMonitoring implements Serializable {

    private String target_code;
    private String target_name;
    /**
     * This is a primitive int, so an indicator never given a state reads 0, which the class
     * comment treats as hidden.
     */
    private int target_state;
    /**
     * This is also 0 when unset, so all unset items share the same sort key.
     */
    private int target_order;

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

    public int getTarget_state() {
        return target_state;
    }

    public void setTarget_state(int target_state) {
        this.target_state = target_state;
    }

    public int getTarget_order() {
        return target_order;
    }

    public void setTarget_order(int target_order) {
        this.target_order = target_order;
    }
}
