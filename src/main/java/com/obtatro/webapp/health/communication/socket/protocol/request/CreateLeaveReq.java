/*
 * Packet announcing that a user has left a call room, tagged CREATE_LEAVE. It names the room, the
 * affected userId and the leaver in fromId.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 离开房间，fromId 为离开者
 */
public class CreateLeaveReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Room identifier as a plain string; no format is enforced here.
     */
    private String room;
    private String userId;
    private String fromId;

    @Override
    public byte getCommand() {
        return Command.CREATE_LEAVE;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
