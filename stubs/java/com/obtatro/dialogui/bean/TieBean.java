// Stand-in for the maker's dialog library (com.obtatro.dialogui), written from its callers.
package com.obtatro.dialogui.bean;

/**
 * One item of a sheet: the text shown and an id of the caller's choice.
 */
public class TieBean {

    private final String title;
    private final int id;

    public TieBean(String title) {
        this(title, 0);
    }

    public TieBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
