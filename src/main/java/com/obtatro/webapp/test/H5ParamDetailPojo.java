/*
 * Pair of public, mutable strings set through the constructor.
 */
package com.obtatro.webapp.test;

/**
 * One name/value line of H5ParamInPojo.
 */
public class H5ParamDetailPojo {
    public String name;
    public String value;

    public H5ParamDetailPojo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
