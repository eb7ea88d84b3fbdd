/*
 * Field-less packet whose only content is its LOGOUT_REQUEST command (5), which PacketCode decodes
 * back into this class.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

public class LogoutReq extends Packet {

	private static final long serialVersionUID = 1L;

	@Override
    public byte getCommand() {
        return Command.LOGOUT_REQUEST;
    }
}
