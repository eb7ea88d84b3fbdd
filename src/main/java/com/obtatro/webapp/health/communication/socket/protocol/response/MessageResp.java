/*
 * Packet for a received one-to-one message, tagged Command.MESSAGE_RESPONSE, holding sender,
 * message text, an attribute string and an int messageType as mutable properties. Nothing is
 * validated here. Unset strings stay null and messageType stays 0, so a reader cannot tell an
 * unset type from a type whose value is 0.
 */
package com.obtatro.webapp.health.communication.socket.protocol.response;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 收到的单聊消息
 */
public class MessageResp extends Packet {

    private static final long serialVersionUID = 1L;

    private String sender;
    private String message;
    private String attribute;
    private int messageType;

    @Override
    public byte getCommand() {
        return Command.MESSAGE_RESPONSE;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
