/*
 * An immutable pair: the keyword handed back to share callbacks and the label a board lists.
 */
package com.obtatro.webapp.third.jshare.pojo;

/**
 * A platform on the share board: the JShare platform name and the word the board shows.
 */
public class SnsPlatform {
    public final String mKeyword;
    public final String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}
