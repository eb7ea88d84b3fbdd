/*
 * Request packet for joining a call room, tagged CREATE_JOIN_REQ. It holds the room name and the
 * joining userId, both null until set.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 加入房间
 */
public class JoinRoomReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String room;
    private String userId;

    @Override
    public byte getCommand() {
        return Command.CREATE_JOIN_REQ;
    }

    /**
     * Returns the room exactly as last set; no validation happens here.
     */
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
}
