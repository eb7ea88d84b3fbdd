package com.obtatro.webapp.health.communication.socket;

/**
 * Callbacks from the socket layer. They cover connection and login state, message receipts and
 * pushes, and call signalling such as invite, ring, offer, answer and ICE candidates.
 */
public interface IEvent {
    //open
    void onOpen();

    //logout
    void logout(String errorMsg);

    //reconnect
    void reConnect();

    //登陆后的回调
    void loginSuccess(String data, boolean isReconnected);

    //发送消息后服务器的回执
    void onMsgResponse(String fromId, String to, String msgId, int state);

    //接收到消息
    void onReceivePushMsg(String fromID, String msgData);

    //接收到消息，并返回服务器
    void onMsgSended(String fromID, String msgID, boolean isSuccess);



    void onInvite(String roomID, boolean type, String callId, String peer, String from);

    void onRing(String key);

    void onCancel(String key);

    void onReject(String key);

    void onPeers(String start, String end);

    void onNewPeer(String peer);

    void onLeave(String peer);

    void onOffer(String peer, String sdp);

    void onAnswer(String peer, String sdp);

    void onIceCandidate(String from, String id, int label, String candidate);



    void onTransAudio(String data);


}
