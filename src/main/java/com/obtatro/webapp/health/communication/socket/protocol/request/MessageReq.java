/*
 * One-to-one chat message request, tagged MESSAGE_REQUEST. receiver, messageType, message and
 * attribute line up with the targetId, msgType, msgContent and msgAttribute arguments of
 * SocketManager.sendChatMessage, plus a dateTime string. The incoming MessageResp built in
 * SocketManager carries the same message, attribute and messageType, with sender in place of
 * receiver.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 单聊消息请求
 */
public class MessageReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String receiver;
    /**
     * An int that defaults to 0 when not set; the meaning of each value is not defined in this
     * class.
     */
    private int messageType;
    private String message;
    /**
     * Free-form extra data sent with the message text; it is stored as given, and null is allowed.
     */
    private String attribute;
    private String dateTime;

    @Override
    public byte getCommand() {
        return Command.MESSAGE_REQUEST;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
