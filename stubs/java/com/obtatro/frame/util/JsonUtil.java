// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getPojo(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }

    public static String getJsonStr(Object object) {
        return GSON.toJson(object);
    }
}
