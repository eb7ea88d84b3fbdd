/*
 * Lists serializer algorithm ids as constant bytes; JSON is 1.
 */
package com.obtatro.webapp.health.home.message.serialize;

/**
 * sdk支持的序列化算法
 */
public interface SerializerAlgorithm {

    byte JSON = 1;
}
