/*
 * Base of every protocol message. Each subclass fixes its command byte, and all share protocol
 * version 1 unless they override it.
 */
package com.obtatro.webapp.health.communication.socket.protocol;

import java.io.Serializable;

/**
 * 数据包基类。PacketCode 把 version 与 command 写进帧头，其余字段由序列化器写进包体。
 */
public abstract class Packet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 协议版本
     */
    public byte getVersion() {
        // No subclass shown overrides this, so every packet carries version 1.
        return 1;
    }

    /**
     * 指令，见 Command
     */
    public abstract byte getCommand();
}
