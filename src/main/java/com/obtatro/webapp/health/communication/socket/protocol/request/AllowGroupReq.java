/*
 * Request packet for applying to join a group. It declares no fields, so it is identified only by
 * its ALLOW_GROUP_REQ command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 申请入群
 */
public class AllowGroupReq extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.ALLOW_GROUP_REQ;
    }
}
