/*
 * Heartbeat response packet with no payload fields of its own. Its only behaviour is returning
 * Command.HEART_BEAT_RESPONSE from getCommand.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 心跳响应
 */
public class HeartBeatResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.HEART_BEAT_RESPONSE;
    }
}
