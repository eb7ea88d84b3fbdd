/*
 * Response packet for group creation. It has no fields of its own and is distinguished only by its
 * CREATE_GROUP_RESPONSE command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 创建群响应
 */
public class CreateGroupResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.CREATE_GROUP_RESPONSE;
    }
}
