/*
 * Packet telling the caller that the callee's phone is ringing. It carries the ringing user's
 * userId and the target toId, and is tagged CREATE_RING.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 响铃
 */
public class CreateRingReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the getter returns whatever was last stored.
     */
    private String userId;
    private String toId;

    @Override
    public byte getCommand() {
        return Command.CREATE_RING;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
