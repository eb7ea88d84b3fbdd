/*
 * Bean with two strings, code and type, on top of BaseApp2JsDataPojo.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * Reply to the page after the drug-assistant chat: the page to open next and the prescription code.
 */
public class App2JsDrugAssistantPojo extends BaseApp2JsDataPojo {
    /**
     * Both fields stay null until they are set.
     */
    private String code;
    /**
     * type is free text; nothing here limits its values.
     */
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
