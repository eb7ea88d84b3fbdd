/*
 * Packet carrying a WebRTC answer SDP under the CREATE_ANSWER command. fromId names the sender,
 * userId the other party, and sdp holds the session description text unchanged.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * answer，fromId 为发送方
 */
public class CreateAnswerReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Kept separate from userId so the receiver can tell who produced the answer.
     */
    private String fromId;
    private String userId;
    private String sdp;

    @Override
    public byte getCommand() {
        return Command.CREATE_ANSWER;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
