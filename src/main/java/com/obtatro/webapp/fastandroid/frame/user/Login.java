/*
 * Exposes the inherited login_token under getToken.
 */
package com.obtatro.webapp.fastandroid.frame.user;

import com.obtatro.webapp.health.start.pojo.User1;

/**
 * The data of the login answer: User1's fields, with the session token in login_token.
 */
public class Login extends User1 {

    public String getToken() {
        return login_token;
    }
}
