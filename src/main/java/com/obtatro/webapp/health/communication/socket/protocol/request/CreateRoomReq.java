/*
 * Packet with a room, a room size and a user id, tagged CREATE_ROOM (30); PacketCode maps code 30
 * back to this class when decoding.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

public class CreateRoomReq extends Packet {

    /**
     * 房间号
     */
    private String room;

    /**
     * 房间人数
     */
    private int roomSize;

    /**
     * 用户id
     */
    private String userId;


    private static final long serialVersionUID = 1L;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getRoomSize() {
        return roomSize;
    }

    /**
     * roomSize is an int, so an unset size arrives as 0, and nothing here checks it against a
     * range.
     */
    public void setRoomSize(int roomSize) {
        this.roomSize = roomSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public byte getCommand() {
        return Command.CREATE_ROOM;
    }
}
