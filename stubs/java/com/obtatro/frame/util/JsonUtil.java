// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getPojo(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }

    /** A String is taken to be JSON already and handed on as it is. */
    public static String getJsonStr(Object object) {
        return object instanceof String ? (String) object : GSON.toJson(object);
    }
}
