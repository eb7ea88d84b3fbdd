/*
 * Packet declining an incoming call, tagged CREATE_REJECT. It carries the decliner's userId, the
 * caller's toId and a refuseType code.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 拒绝接听，refuseType 1 为忙，2 为拒绝
 */
public class CreateRejectReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String toId;
    /**
     * Defaults to 0 when not set, which is neither of the two documented values, so senders must
     * set it explicitly.
     */
    private int refuseType;

    @Override
    public byte getCommand() {
        return Command.CREATE_REJECT;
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

    public int getRefuseType() {
        return refuseType;
    }

    public void setRefuseType(int refuseType) {
        this.refuseType = refuseType;
    }
}
