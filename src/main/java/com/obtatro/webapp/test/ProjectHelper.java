/*
 * Lazily created shared helper that turns a list of key/value request pojos into a parameter map
 * through ParamUtil.
 */
package com.obtatro.webapp.test;

import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.webapp.health.start.pojo.RequestParamPojo;

import java.util.List;
import java.util.Map;

public class ProjectHelper {

    private static ProjectHelper instance;

    public static ProjectHelper getInstance() {
        if (instance == null) {
            instance = new ProjectHelper();
        }
        return instance;
    }

    /**
     * Returns null, not an empty map, when the list is empty. Otherwise the key/value pairs are
     * put in list order before the map is read back.
     */
    public Map<String, Object> getRequestParam(List<RequestParamPojo> param) {
        Map<String, Object> map = null;
        if (!ArrayUtil.isEmpty(param)) {
            ParamUtil paramUtil = ParamUtil.init();
            for (RequestParamPojo p : param) {
                paramUtil.putParam(p.key, p.value);
            }
            map = ParamUtil.getParam();
        }
        return map;
    }

}
