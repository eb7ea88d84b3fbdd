/*
 * Holds one address string that has a getter but no setter.
 */
package com.obtatro.webapp.health.weblayout.pojo;

/**
 * The address the page wants shown in a map app.
 */
public class Js2AppGPSPojo extends BaseJs2AppDataPojo {
    private String addressName;

    public String getAddressName() {
        return addressName;
    }
}
