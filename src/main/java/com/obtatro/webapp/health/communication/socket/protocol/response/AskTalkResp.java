/*
 * Response packet acknowledging a chat request. It declares no fields, so only ASK_TALK_RESP
 * identifies it.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 申请聊天的回执
 */
public class AskTalkResp extends Packet {

    private static final long serialVersionUID = 1L;

    @Override
    public byte getCommand() {
        return Command.ASK_TALK_RESP;
    }
}
