/*
 * Room-member packet sent under Command.CREATE_PEERS, carrying a user id and a connections string.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 房间成员
 */
public class PeersResp extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String connections;

    @Override
    public byte getCommand() {
        return Command.CREATE_PEERS;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * fastjson takes the property name from this annotation, so the JSON key is connections even
     * though the getter is named isConnections. Renaming the method does not change the key.
     */
    @JSONField(name = "connections")
    public String isConnections() {
        return connections;
    }

    public void setConnections(String connections) {
        this.connections = connections;
    }
}
