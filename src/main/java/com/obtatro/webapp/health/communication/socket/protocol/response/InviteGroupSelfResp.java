/*
 * Empty packet whose getCommand returns Command.INVITE_GROUP_SELF_RESP. Only this command byte
 * sets it apart from InviteGroupResp.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 被邀请者的入群回执
 */
public class InviteGroupSelfResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.INVITE_GROUP_SELF_RESP;
    }
}
