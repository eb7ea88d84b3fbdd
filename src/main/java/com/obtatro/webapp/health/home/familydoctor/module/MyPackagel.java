/*
 * Single-String bean; being Serializable lets it travel inside the item list of a serialized
 * MyPackagelModel.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 服务包服务项
 */
public class MyPackagel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
