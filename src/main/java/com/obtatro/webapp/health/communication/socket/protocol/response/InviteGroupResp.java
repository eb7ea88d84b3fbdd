/*
 * Empty packet whose getCommand returns Command.INVITE_GROUP_RESP. It declares no fields, so any
 * data it carries comes from Packet.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 邀请者的邀请回执
 */
public class InviteGroupResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.INVITE_GROUP_RESP;
    }
}
