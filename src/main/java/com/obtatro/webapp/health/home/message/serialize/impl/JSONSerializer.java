/*
 * Serializer that turns objects into fastjson UTF-8 JSON bytes and back, reporting the JSON
 * algorithm byte as its tag.
 */
package com.obtatro.webapp.health.home.message.serialize.impl;

import com.alibaba.fastjson.JSON;
import com.obtatro.webapp.health.home.message.serialize.Serializer;
import com.obtatro.webapp.health.home.message.serialize.SerializerAlgorithm;

/**
 * fastjson 序列化
 */
public class JSONSerializer implements Serializer {

    @Override
    public byte getSerializerAlgorithm() {
        return SerializerAlgorithm.JSON;
    }

    @Override
    public <T> T deserialize(Class<T> clazz, byte[] bytes) {
        // Fills a new clazz instance from the JSON; fields missing from the bytes keep their
        // defaults.
        return JSON.parseObject(bytes, clazz);
    }

    @Override
    public byte[] serialize(Object object) {
        return JSON.toJSONBytes(object);
    }
}
