/*
 * Request packet for inviting someone into a group. It has no fields, so it is distinguished only
 * by INVITE_GROUP_REQ.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 邀请入群
 */
public class InviteGroupReq extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.INVITE_GROUP_REQ;
    }
}
