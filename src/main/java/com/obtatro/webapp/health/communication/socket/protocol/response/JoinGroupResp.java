/*
 * Join-group response packet with no fields of its own. getCommand reports
 * Command.JOIN_GROUP_RESPONSE and nothing else is added.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 加入群响应
 */
public class JoinGroupResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.JOIN_GROUP_RESPONSE;
    }
}
