/*
 * Request packet for creating a group. It has no fields of its own, so it carries only its
 * CREATE_GROUP_REQUEST command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 创建群请求
 */
public class CreateGroupReq extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.CREATE_GROUP_REQUEST;
    }
}
