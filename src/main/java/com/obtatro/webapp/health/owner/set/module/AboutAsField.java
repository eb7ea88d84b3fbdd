/*
 * Holds the introduction text that AboutUsModule renders as HTML.
 */
package com.obtatro.webapp.health.owner.set.module;

/**
 * 关于我们文字说明
 */
public class AboutAsField {

    public String introduce;
}
