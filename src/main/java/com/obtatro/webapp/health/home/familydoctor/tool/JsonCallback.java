/*
 * Parses an OkGo response body with fastjson into the type argument that a subclass gives
 * JsonCallback.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 功能描述: OkGo 回调，把返回的 json 解析成子类声明的泛型类型
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // Works only when the direct superclass is written with its type argument, e.g. new
        // JsonCallback<TeamNumber>(){}; otherwise this cast throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.body().string(), type);
    }
}
