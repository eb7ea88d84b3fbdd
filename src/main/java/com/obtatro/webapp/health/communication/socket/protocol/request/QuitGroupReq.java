/*
 * Request packet for leaving a group. It declares no fields, so only QUIT_GROUP_REQUEST identifies
 * it.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 退出群请求
 */
public class QuitGroupReq extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.QUIT_GROUP_REQUEST;
    }
}
