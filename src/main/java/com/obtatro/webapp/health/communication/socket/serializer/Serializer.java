/*
 * Defines the socket layer's serializer contract. Default forwards every call to the
 * home.message.serialize Serializer.DEFAULT, so both layers report the same algorithm byte and
 * produce the same bytes.
 */
package com.obtatro.webapp.health.communication.socket.serializer;

/**
 * 数据包序列化接口。Default 交给 health.home.message.serialize 的 fastjson 实现（算法 1）。
 */
public interface Serializer {

    byte getSerializerAlgorithm();

    byte[] serializer(Object object);

    <T> T deSerializer(Class<T> clazz, byte[] bytes);

    /**
     * As an interface field this instance is created once, when the interface is initialised. Any
     * change to the delegate it holds in json also changes what is sent over the socket.
     */
    Serializer Default = new Serializer() {
        private final com.obtatro.webapp.health.home.message.serialize.Serializer json =
                com.obtatro.webapp.health.home.message.serialize.Serializer.DEFAULT;

        @Override
        public byte getSerializerAlgorithm() {
            return json.getSerializerAlgorithm();
        }

        @Override
        public byte[] serializer(Object object) {
            return json.serialize(object);
        }

        @Override
        public <T> T deSerializer(Class<T> clazz, byte[] bytes) {
            return json.deserialize(clazz, bytes);
        }
    };
}
