/*
 * System push message packet, tagged SYS_MSG. It holds a title and a message body, the same pair
 * SocketManager.onReceivePushMsg shows as a notification.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 系统推送消息
 */
public class SysMessageReq extends Packet {

    private static final long serialVersionUID = 1L;

    /**
     * Stored unchanged; null is allowed here.
     */
    private String title;
    private String message;

    @Override
    public byte getCommand() {
        return Command.SYS_MSG;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
