/*
 * Login request sent once the socket is open, tagged LOGIN_REQUEST. It carries the user's id,
 * name, numeric type and token, plus a flag for sending cached messages. SocketManager.onOpen
 * starts this login with the userId, userName and token given to connect.
 */
package com.obtatro.webapp.health.communication.socket.protocol.request;

import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;

/**
 * 登录请求
 */
public class LoginReq extends Packet {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    /**
     * Defaults to 0 unless a caller sets it.
     */
    private int userType;
    private String token;
    /**
     * Defaults to false, so cached messages are only requested when a caller sets the flag.
     */
    private boolean sendCacheMessage;

    @Override
    public byte getCommand() {
        return Command.LOGIN_REQUEST;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Boolean getters use the is prefix, so serializers that rely on bean naming see the property
     * as sendCacheMessage.
     */
    public boolean isSendCacheMessage() {
        return sendCacheMessage;
    }

    public void setSendCacheMessage(boolean sendCacheMessage) {
        this.sendCacheMessage = sendCacheMessage;
    }
}
