/*
 * Holds the parameters of an H5 call as public fields, which Gson writes and reads by field name.
 * toString lists each field, so a full object round-trips through JSON and prints readably.
 */
package com.obtatro.webapp.test;

import java.util.List;

public class H5ParamInPojo {

    public List<H5ParamDetailPojo> detailPojos;
    public String menthod;
    public String image;
    public String type;
    public List<String> srtArray;
    public int num;

    /**
     * The constructor leaves detailPojos null; callers assign it separately.
     */
    public H5ParamInPojo(String menthod, String image, String type, List<String> srtArray, int num) {
        this.menthod = menthod;
        this.image = image;
        this.type = type;
        this.srtArray = srtArray;
        this.num = num;
    }

    @Override
    public String toString() {
        return "H5ParamInPojo{" +
                "menthod='" + menthod + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", srtArray=" + srtArray +
                ", num=" + num +
                ", detailPojos=" + detailPojos +
                '}';
    }
}
