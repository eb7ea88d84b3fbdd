/*
 * Holds one String message. Compare it with equals, since a null or any other value matches
 * neither state.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

/***
 * 功能描述: 签约状态（message: "true" 未签约, "false" 已签约）
 */
public class SigningStateModel {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
