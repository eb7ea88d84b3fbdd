/*
 * Packet carrying one ICE candidate for a call, tagged CREATE_ICE_CANDIDATE. Its id, label and
 * candidate fields match the arguments of SocketManager.onIceCandidate, and userId names the peer.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * ICE 候选信息
 */
public class IceCandidateReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    /**
     * String identifier kept next to the numeric label; both are stored unchanged.
     */
    private String id;
    /**
     * Defaults to 0 when not set, so a sender that forgets it still produces the value 0.
     */
    private int label;
    private String candidate;

    @Override
    public byte getCommand() {
        return Command.CREATE_ICE_CANDIDATE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getCandidate() {
        return candidate;
    }

    public void setCandidate(String candidate) {
        this.candidate = candidate;
    }
}
