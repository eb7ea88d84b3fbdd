/*
 * Packet for inviting users into a room: it carries a room, a user list, an audio-only flag, an
 * invite id and an invite name. getCommand returns CREATE_INVITE (41), which PacketCode maps back
 * to this class, so an encoded instance decodes to the same type.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

public class CreateInviteReq extends Packet {
    private String room;

    /**
     * A single String, not a collection; its format is up to whatever code fills it.
     */
    private String userList;

    /**
     * Primitive boolean, so a sender that never sets it sends false.
     */
    private boolean audioOnly;

    private String inviteId;
    private String inviteName;


    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.CREATE_INVITE;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }
}
