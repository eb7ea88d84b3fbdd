/*
 * Response packet confirming that a group join application was approved. It carries no fields
 * beyond its ALLOW_GROUP_RESP command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 入群申请被批准回执
 */
public class AllowGroupResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.ALLOW_GROUP_RESP;
    }
}
