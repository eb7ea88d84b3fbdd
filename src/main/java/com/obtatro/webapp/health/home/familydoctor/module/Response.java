/*
 * Wraps a list of Agreement entries in data, which is null until setData runs.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.util.ArrayList;

/***
 * 功能描述: 签约申请返回（data 新建签约）
 */
public class Response {
    private ArrayList<Agreement> data;

    public ArrayList<Agreement> getData() {
        return data;
    }

    public void setData(ArrayList<Agreement> data) {
        this.data = data;
    }

    /**
     * Static nested, so an Agreement can be created without an enclosing Response; each one holds
     * a single String id.
     */
    public static class Agreement {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
