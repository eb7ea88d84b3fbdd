/*
 * Process-wide holder for one string, reached through a lazily created singleton.
 */
package com.obtatro.webapp.health.start.module;

/**
 * Holds the sign key fetched at start, which SignUtils adds to every sign. Also the shape of the
 * getPkey answer, whose data is the key.
 */
public class PkeyModel {
    private static PkeyModel instance;
    /**
     * Null until setData runs.
     */
    private String data;

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized PkeyModel getInstance() {
        if (instance == null) {
            instance = new PkeyModel();
        }
        return instance;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
