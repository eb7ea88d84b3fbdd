/*
 * Serializable holder for an app version's code, name, description and package size, plus a
 * package-private user list.
 */
package com.obtatro.webapp.health.system.pojo;

import com.obtatro.webapp.fastandroid.frame.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * 版本
 */
public class AppVersion implements Serializable {
    public String version_code;
    public String version_name;
    public String version_description;
    public String apk_size;
    List<User> mUser;
}
