/*
 * Logout response packet with no fields of its own. getCommand reports Command.LOGOUT_RESPONSE.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 登出响应
 */
public class LogoutResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.LOGOUT_RESPONSE;
    }
}
