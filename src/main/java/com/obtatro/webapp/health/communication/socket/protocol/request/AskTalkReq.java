/*
 * Request packet for asking another user to chat. It carries the requester's userId, the target
 * toUserId and a dateTime string, each null until set.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 申请聊天
 */
public class AskTalkReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String toUserId;
    /**
     * Stored as a plain String; no date format is checked or produced here.
     */
    private String dateTime;

    @Override
    public byte getCommand() {
        return Command.ASK_TALK;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
