/*
 * Wrapper whose data property holds a list of EvaluationService. The list is stored and returned
 * as is, not copied.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 服务评价列表返回
 */
public class EvaluationServiceModel {
    private ArrayList<EvaluationService> data;

    public ArrayList<EvaluationService> getData() {
        return data;
    }

    public void setData(ArrayList<EvaluationService> data) {
        this.data = data;
    }
}
