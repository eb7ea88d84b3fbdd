/*
 * Packet tagged SYNC_MESSAGE_REQ (19) that carries a single sender string; PacketCode maps code 19
 * back to this class on decode.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 同步消息请求
 */
public class SyncMessageReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * 发送者
     */
    private String sender;

    @Override
    public byte getCommand() {
        return Command.SYNC_MESSAGE_REQ;
    }


    public String getSender() {
        return sender;
    }

    /**
     * sender stays null if never set, and nothing here validates it.
     */
    public void setSender(String sender) {
        this.sender = sender;
    }
}
