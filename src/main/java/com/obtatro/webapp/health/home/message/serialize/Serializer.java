/*
 * Declares a byte serializer contract of algorithm id, serialize and deserialize, with DEFAULT
 * giving one shared JSONSerializer instance.
 */
package com.obtatro.webapp.health.home.message.serialize;

import com.obtatro.webapp.health.home.message.serialize.impl.JSONSerializer;

/**
 * 序列化接口
 */
public interface Serializer {

    /**
     * 当前序列化算法
     */
    byte getSerializerAlgorithm();

    /**
     * byte[] 反序列化信息
     */
    <T> T deserialize(Class<T> clazz, byte[] bytes);

    /**
     * Object 序列化信息
     */
    byte[] serialize(Object object);

    Serializer DEFAULT = new JSONSerializer();
}
