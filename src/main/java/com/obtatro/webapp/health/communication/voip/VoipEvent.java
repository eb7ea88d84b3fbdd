/*
 * Turns call actions into WebSocketClient calls. Each call fills in the room id this instance was
 * built with and the current user id from SocketManager. Every send first looks up the client and
 * does nothing if there is no client or it is not open, so an action taken while disconnected is
 * dropped, not queued or reported.
 */
package com.obtatro.webapp.health.communication.voip;

import com.dds.skywebrtc.inter.ISkyEvent;
import com.obtatro.webapp.health.communication.socket.SocketManager;
import com.obtatro.webapp.health.communication.socket.WebSocketClient;

import java.util.UUID;

/**
 * 通话信令桥：把通话界面的信令经 SocketManager 的连接发给服务器。一个实例对应一个房间。
 */
public class VoipEvent implements ISkyEvent {

    /**
     * Fixed for the life of the instance. createRoom, sendInvite, sendJoin and sendLeave use it,
     * while ring, refuse and cancel are addressed by user ids only.
     */
    private final String room;

    /**
     * 发起通话，新建房间号
     */
    public VoipEvent() {
        // A random UUID string gives the calling side a fresh room id.
        this(UUID.randomUUID().toString());
    }

    /**
     * 被邀请时使用邀请的房间号
     */
    public VoipEvent(String room) {
        this.room = room;
    }

    /**
     * Looked up again on every send, so a reconnected client is picked up. A null result means the
     * caller skips the send.
     */
    private WebSocketClient client() {
        WebSocketClient client = SocketManager.getInstance().getClient();
        return client != null && client.isOpen() ? client : null;
    }

    /**
     * Read at each send rather than stored, so it follows whatever user SocketManager currently
     * holds.
     */
    private String myId() {
        return SocketManager.getInstance().getUserId();
    }

    public void createRoom(int roomSize) {
        WebSocketClient client = client();
        if (client != null) {
            client.createRoom(room, roomSize, myId());
        }
    }

    public void sendInvite(String userList, boolean audioOnly) {
        WebSocketClient client = client();
        if (client != null) {
            client.sendInvite(room, myId(), userList, audioOnly);
        }
    }

    public void sendRingBack(String targetId) {
        WebSocketClient client = client();
        if (client != null) {
            client.sendRing(myId(), targetId);
        }
    }

    public void sendJoin() {
        WebSocketClient client = client();
        if (client != null) {
            client.sendJoin(room, myId());
        }
    }

    public void sendRefuse(String inviteId, int refuseType) {
        WebSocketClient client = client();
        if (client != null) {
            client.sendRefuse(inviteId, myId(), refuseType);
        }
    }

    public void sendCancel(String userList) {
        WebSocketClient client = client();
        if (client != null) {
            client.sendCancel(myId(), userList);
        }
    }

    public void sendLeave() {
        WebSocketClient client = client();
        if (client != null) {
            client.sendLeave(myId(), room, myId());
        }
    }
}
