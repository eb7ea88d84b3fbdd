// Stand-in for the maker's frame library (com.obtatro.frame.util), written from its callers.
package com.obtatro.frame.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One shared map of request parameters: init() empties it, putParam fills it in order.
 */
public class ParamUtil {

    private static final ParamUtil INSTANCE = new ParamUtil();
    private static final Map<String, Object> PARAMS = new LinkedHashMap<>();

    public static ParamUtil init() {
        PARAMS.clear();
        return INSTANCE;
    }

    public ParamUtil putParam(String key, Object value) {
        PARAMS.put(key, value);
        return this;
    }

    public static Map<String, Object> getParam() {
        return PARAMS;
    }
}
