/*
 * Packet announcing that a new participant joined a call room. It carries only that participant's
 * userId and is tagged NEW_PEER.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 新人加入房间
 */
public class NewPeerReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; SocketManager.onNewPeer forwards a userId like this to the call Handler.
     */
    private String userId;

    @Override
    public byte getCommand() {
        return Command.NEW_PEER;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
