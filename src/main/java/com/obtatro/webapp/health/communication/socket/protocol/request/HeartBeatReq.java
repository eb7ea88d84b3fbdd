/*
 * Field-less packet whose frame holds only the header plus whatever the serializer emits for an
 * empty object, tagged HEART_BEAT_REQUEST (17).
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * @description: 客户端发起心跳请求
 */
public class HeartBeatReq extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.HEART_BEAT_REQUEST;
    }
}
