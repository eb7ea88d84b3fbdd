/*
 * Carries no fields of its own and only reports the SYS_MSG_RESP command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 系统推送消息回执
 */
public class SysMessageResp extends Packet {

    /**
     * A fixed value keeps serialized forms readable across builds.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.SYS_MSG_RESP;
    }
}
