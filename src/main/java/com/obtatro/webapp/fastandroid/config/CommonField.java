/*
 * Static fields act as one global store that any screen reads and writes without passing values
 * along, and they are lost when the process ends.
 */
package com.obtatro.webapp.fastandroid.config;

import com.obtatro.webapp.fastandroid.frame.base.BaseUser;
import com.obtatro.webapp.fastandroid.frame.user.Login;
import com.obtatro.webapp.fastandroid.frame.user.User;

/**
 * State shared by the whole app: the session, and the page CommonActivity shows next.
 */
public class CommonField {
    /**
     * All three stay null until a login fills them, so readers must allow for null.
     */
    public static Login login;
    public static User sysUsr;
    public static BaseUser baseUser;

    /** Name of the fragment CommonActivity shows, and its title. */
    public static String obj;
    public static String appTitle;

    /** Every caller passes false for the last flag, which nothing reads. */
    public static void init(String obj, String appTitle, boolean flag) {
        // Each call overwrites both fields, so call it right before the page that reads them
        // opens.
        CommonField.obj = obj;
        CommonField.appTitle = appTitle;
    }
}
