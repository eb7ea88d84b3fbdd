/*
 * Request packet that cancels an invitation or ends a call. It names the sender in userId and the
 * other party in toUserId.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 取消邀请 / 断开通话
 */
public class CancelTalkReq extends Packet {

    /**
     * serialVersionUID is fixed at 1 so serialized forms stay compatible while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String toUserId;

    @Override
    public byte getCommand() {
        return Command.CANCEL_TALK_REQ;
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
}
