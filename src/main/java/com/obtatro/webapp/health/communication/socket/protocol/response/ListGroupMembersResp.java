/*
 * Member-list response packet that declares no member data itself. getCommand reports
 * Command.LIST_GROUP_MEMBERS_RESPONSE and that is its only behaviour.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 群成员列表响应
 */
public class ListGroupMembersResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.LIST_GROUP_MEMBERS_RESPONSE;
    }
}
