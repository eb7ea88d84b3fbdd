/*
 * Packet asking the other party to switch a call to audio only, tagged TRANS_AUDIO. fromId names
 * the sender and userId the other party.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 切换到语音
 */
public class TransAudioReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; paired with userId the same way as in the offer and answer packets.
     */
    private String fromId;
    private String userId;

    @Override
    public byte getCommand() {
        return Command.TRANS_AUDIO;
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
}
