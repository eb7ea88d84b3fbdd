/*
 * Response packet for a group message. It adds no fields to Packet and only returns
 * Command.GROUP_MESSAGE_RESPONSE from getCommand.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 群消息响应
 */
public class GroupMessageResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.GROUP_MESSAGE_RESPONSE;
    }
}
