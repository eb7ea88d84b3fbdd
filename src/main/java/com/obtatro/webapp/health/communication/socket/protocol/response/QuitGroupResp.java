/*
 * Carries no fields of its own and only reports the QUIT_GROUP_RESPONSE command byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 退出群响应
 */
public class QuitGroupResp extends Packet {

    /**
     * A fixed value keeps serialized forms readable across builds.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.QUIT_GROUP_RESPONSE;
    }
}
