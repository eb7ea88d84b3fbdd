/*
 * Bean of a name, a price and an item list of MyPackagel. Since MyPackagel is Serializable too,
 * the whole object graph serializes, and item may be null.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 功能描述: 签约人的服务包
 */
public class MyPackagelModel implements Serializable {
    private String name;
    /**
     * price is text, so any arithmetic on it needs a parse first.
     */
    private String price;
    private ArrayList<MyPackagel> item;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ArrayList<MyPackagel> getItem() {
        return item;
    }

    public void setItem(ArrayList<MyPackagel> item) {
        this.item = item;
    }
}
