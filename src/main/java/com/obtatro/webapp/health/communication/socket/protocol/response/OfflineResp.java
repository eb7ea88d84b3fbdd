/*
 * Packet tagged Command.OFF_LINE_RESP with the same userId, reason and success fields as
 * LoginResp, so only the command byte tells the two apart. success is false and both strings are
 * null until their setters run.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 消息发送结果
 */
public class OfflineResp extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String reason;
    private boolean success;

    @Override
    public byte getCommand() {
        return Command.OFF_LINE_RESP;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
