/*
 * Bean of a name and a photo as two nullable Strings with plain accessors. It is Serializable, and
 * with only String fields the whole object serializes.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 服务医生
 */
public class ServiceDoctor implements Serializable {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
