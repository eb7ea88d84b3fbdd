/*
 * Holds one request parameter as a string key and an untyped value.
 */
package com.obtatro.webapp.health.start.pojo;

/**
 * @类名：RequestParamPojo
 * @功能描述：请求参数
 */
public class RequestParamPojo {
    public String key;
    public Object value;

    public RequestParamPojo(String k, Object v){
        key = k;
        value = v;
    }


}
