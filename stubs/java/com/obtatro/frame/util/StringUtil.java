// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

public class StringUtil {

    /** True for null, empty or blank text. */
    public static boolean IsEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean IsNotEmpty(String text) {
        return !IsEmpty(text);
    }
}
