/*
 * Callback contract for socket events: connection open, login result, logout and reconnect, chat
 * and push messages, and send receipts. It also covers call signalling: invite, ring, cancel and
 * reject, peer lists, join and leave, SDP offer and answer, ICE candidates and the audio switch.
 */
package com.obtatro.webapp.health.communication.socket;

public interface IEvent {
    //open
    void onOpen();

    //logout
    void logout(String errorMsg);

    //reconnect
    void reConnect();

    //登陆后的回调
    void loginSuccess(String userId, boolean isSuccess);

    //接收到消息
    void onMsgResponse(String sender, String message, String attribute, int messageType);

    //接收到推送的消息
    void onReceivePushMsg(String title, String message);

    //发送消息后服务器的回执
    void onMsgSended(String userId, String reason, boolean isSuccess);



    void onInvite(String room, boolean audioOnly, String inviteId, String inviteName, String userList);

    void onRing(String userId);

    void onCancel(String inviteId);

    void onReject(String userId);

    void onPeers(String userId, String connections);

    void onNewPeer(String userId);

    void onLeave(String userId);

    void onOffer(String peer, String sdp);

    void onAnswer(String peer, String sdp);

    void onIceCandidate(String from, String id, int label, String candidate);



    void onTransAudio(String userId);


}
