/*
 * String keys shared by every reader and writer of the saved values, so changing one orphans data
 * already stored.
 */
package com.obtatro.webapp.fastandroid.config;

/**
 * Keys of the values the app keeps in SharedPreferences.
 */
public class DBDataKey {
    public static final String SHARED_KEY_LOGIN_USERNAME = "shared_key_login_username";
    public static final String SHARED_KEY_LOGIN_PASSWORD = "shared_key_login_password";
    public static final String SHARED_KEY_FAMILYDOCTOR_COMMUNITY = "shared_key_familydoctor_community";
}
