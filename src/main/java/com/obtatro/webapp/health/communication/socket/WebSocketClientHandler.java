/*
 * Runs the client side of the WebSocket upgrade and then turns each decoded packet from the server
 * into one IEvent callback. channelActive sends the upgrade request. The first inbound message
 * completes the handshake and resolves handshakeFuture. After that, every message is a Packet from
 * WebSocketPacketCodec and is routed by its command code to a handler method, which reads fields
 * off the packet. handshakeFuture is created in handlerAdded and is either set to success in
 * channelRead0 or set to failure in exceptionCaught. A lost connection only flags CMHelper as
 * disconnected.
 */
package com.obtatro.webapp.health.communication.socket;

import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.health.communication.CMHelper;
import com.obtatro.webapp.health.communication.socket.protocol.Command;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;
import com.obtatro.webapp.health.communication.socket.protocol.request.CancelTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateAnswerReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateInviteReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateLeaveReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateOfferReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRejectReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRingReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.IceCandidateReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.NewPeerReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.SysMessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.TransAudioReq;
import com.obtatro.webapp.health.communication.socket.protocol.response.LoginResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.MessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.OfflineResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.PeersResp;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.util.CharsetUtil;

/**
 * The generic type is Object because two kinds of message reach this handler: a FullHttpResponse
 * during the handshake, and Packets afterwards. SimpleChannelInboundHandler releases each message
 * after channelRead0 returns.
 */
public class WebSocketClientHandler extends SimpleChannelInboundHandler<Object> {

    private static final String TAG = "dds_WebSocket";
    /**
     * It is built by the caller with protocol version 13 and a frame size limit, and it tracks
     * whether the handshake has finished. channelRead0 relies on that state to tell the upgrade
     * response apart from later traffic.
     */
    private final WebSocketClientHandshaker handshaker;
    /**
     * This is null until handlerAdded runs, and exceptionCaught dereferences it without a check.
     */
    private ChannelPromise handshakeFuture;
    private int receivedMessageCount = 0;
    private IEvent iEvent;

    public WebSocketClientHandler(WebSocketClientHandshaker handshaker, IEvent iEvent) {
        this.handshaker = handshaker;
        this.iEvent = iEvent;
    }

    /**
     * This returns null if called before the handler has been added to a pipeline.
     */
    public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        // handlerAdded runs when the handler joins the pipeline, which is before channelActive, so
        // the promise exists before any handshake traffic or exception.
        handshakeFuture = ctx.newPromise();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // The request is written through the pipeline's outbound handlers, so for wss it goes
        // through the SSL handler.
        handshaker.handshake(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        L.e("WebSocket：WebSocket Client disconnected!");
        // The connection is lost, so the next loginCM connects again.
        CMHelper.getInstance().disConnected = true;
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        Channel ch = ctx.channel();
        // The first inbound message must be the upgrade response. finishHandshake throws on a bad
        // response, which ends in exceptionCaught, where handshakeFuture fails.
        if (!handshaker.isHandshakeComplete()) {
            // If the first message is not a FullHttpResponse, this cast throws ClassCastException,
            // which also ends in exceptionCaught.
            handshaker.finishHandshake(ch, (FullHttpResponse) msg);
            L.e("WebSocket：WebSocket Client connected!");
            // The return stops the upgrade response from falling through to the Packet branch
            // below.
            handshakeFuture.setSuccess();
            return;
        }

        // Once the handshake is done, another HTTP response is a protocol error. Throwing sends
        // control to exceptionCaught, which closes the channel.
        if (msg instanceof FullHttpResponse) {
            FullHttpResponse response = (FullHttpResponse) msg;
            throw new IllegalStateException(
                    "Unexpected FullHttpResponse (getStatus=, content=" + response.content().toString(CharsetUtil.UTF_8) + ")");
        } else {
            // Anything other than a Packet here throws ClassCastException.
            handleMessage((Packet) msg);
        }
    }

    public int getReceivedMessageCount() {
        return receivedMessageCount;
    }

    private void handleMessage(Packet message) {
        // Unknown command codes hit the default branch and leave this empty, so an empty line is
        // logged.
        String msg = "";
        int command = message.getCommand();
        // 按服务端协议的指令码分发
        switch (command) {
            case Command.LOGIN_RESPONSE:
                msg = "登录成功";
                handleLogin((LoginResp) message);
                break;
            case Command.MESSAGE_RESPONSE:
                msg = "收到消息";
                handleMsgResponse((MessageResp) message);
                break;
            case Command.CANCEL_TALK_REQ:
                msg = "取消拨出";
                handleCancel((CancelTalkReq) message);
                break;
            case Command.OFF_LINE_RESP:
                msg = "消息发送后的回调";
                handleMsgSendResponse((OfflineResp) message);
                break;
            case Command.CREATE_RING:
                msg = "响铃";
                handleRing((CreateRingReq) message);
                break;
            case Command.CREATE_PEERS:
                msg = "创建聊天室";
                handlePeers((PeersResp) message);
                break;
            case Command.CREATE_REJECT:
                msg = "拒绝接听";
                handleReject((CreateRejectReq) message);
                break;
            case Command.CREATE_ICE_CANDIDATE:
                msg = "会话描述协议";
                handleIceCandidate((IceCandidateReq) message);
                break;
            case Command.CREATE_OFFER:
                msg = "提供通道";
                handleOffer((CreateOfferReq) message);
                break;
            case Command.CREATE_ANSWER:
                msg = "应答";
                handleAnswer((CreateAnswerReq) message);
                break;
            case Command.CREATE_LEAVE:
                msg = "离开房间";
                handleLeave((CreateLeaveReq) message);
                break;
            case Command.TRANS_AUDIO:
                msg = "切换到语音";
                handleTransAudio((TransAudioReq) message);
                break;
            case Command.CREATE_INVITE:
                msg = "被邀请";
                handleInvite((CreateInviteReq) message);
                break;
            case Command.NEW_PEER:
                msg = "新人加入";
                handleNewPeer((NewPeerReq) message);
                break;
            case Command.SYS_MSG:
                msg = "收到推送的消息";
                handleSysMsg((SysMessageReq) message);
                break;
            default:
                break;
        }
        // Every packet is logged at error level with its short label, whether or not the command
        // is known.
        L.e(TAG, msg);
    }

    /**
     * 系统消息
     *
     * @param data
     */
    private void handleSysMsg(SysMessageReq data) {
        if (data != null) {
            iEvent.onReceivePushMsg(data.getTitle(), data.getMessage());
        }
    }

    /**
     * 转音频
     *
     * @param data
     */
    private void handleTransAudio(TransAudioReq data) {
        if (data != null) {
            String fromId = data.getFromId();
            iEvent.onTransAudio(fromId);
        }
    }

    /**
     * 登录响应
     *
     * @param data
     */
    private void handleLogin(LoginResp data) {
        if (data != null) {
            String userId = data.getUserId();
            String reason = data.getReason();
            boolean isSuccess = data.isSuccess();
            // Both success and failure are reported through loginSuccess; the success flag tells
            // them apart.
            iEvent.loginSuccess(userId, isSuccess);
        }
    }

    /**
     * ICE 候选信息
     *
     * @param data
     */
    private void handleIceCandidate(IceCandidateReq data) {
        if (data != null) {
            String userId = data.getUserId();
            String id = data.getId();
            int label = data.getLabel();
            String candidate = data.getCandidate();
            iEvent.onIceCandidate(userId, id, label, candidate);
        }
    }

    /**
     * 应答
     *
     * @param data
     */
    private void handleAnswer(CreateAnswerReq data) {
        if (data != null) {
            String sdp = data.getSdp();
            // The peer id comes from fromId, not userId. sendAnswer on the other side sets fromId
            // to the sender's own id and userId to the target, so on receipt fromId names the
            // remote peer.
            String userId = data.getFromId();
            iEvent.onAnswer(userId, sdp);
        }
    }

    /**
     * 提供通道
     *
     * @param data
     */
    private void handleOffer(CreateOfferReq data) {
        if (data != null) {
            String sdp = data.getSdp();
            // As with answers, sendOffer puts the sender's id in fromId, so that field identifies
            // who made the offer.
            String userId = data.getFromId();
            iEvent.onOffer(userId, sdp);
        }
    }

    /**
     * 拒绝接听
     *
     * @param data
     */
    private void handleReject(CreateRejectReq data) {
        if (data != null) {
            // sendRefuse fills userId with the refusing side's own id, so here userId is the peer
            // who rejected the call.
            String fromId = data.getUserId();
            iEvent.onReject(fromId);
        }
    }


    /**
     * 房间成员
     *
     * @param data
     */
    private void handlePeers(PeersResp data) {
        if (data != null) {
            String userId = data.getUserId();
            // The connection state is passed through as a String, exactly as the packet carries
            // it.
            String isConnections = data.isConnections();
            iEvent.onPeers(userId, isConnections);
        }
    }

    /**
     * 新人加入
     *
     * @param data
     */
    private void handleNewPeer(NewPeerReq data) {
        if (data != null) {
            iEvent.onNewPeer(data.getUserId());
        }
    }

    /**
     * 响铃
     *
     * @param data
     */
    private void handleRing(CreateRingReq data) {
        if (data != null) {
            iEvent.onRing(data.getUserId());
        }
    }

    /**
     * 传入文字响应
     *
     * @param data
     */
    private void handleMsgResponse(MessageResp data) {
        if (data != null) {
            iEvent.onMsgResponse(data.getSender(), data.getMessage(), data.getAttribute(), data.getMessageType());
        }
    }

    /**
     * 发送给对方文字响应 , data.isSuccess() true客户端收到消息
     *
     * @param data
     */
    private void handleMsgSendResponse(OfflineResp data) {
        if (data != null) {
            // The callback gets the target user, the server's reason text and the success flag. A
            // true flag means the client received the message.
            iEvent.onMsgSended(data.getUserId(), data.getReason(), data.isSuccess());
        }
    }

    /**
     * 被邀请取消
     *
     * @param data
     */
    private void handleCancel(CancelTalkReq data) {
        if (data != null) {
            // sendCancel puts the caller's own id in userId, so this is the inviter. Only that id
            // is forwarded to onCancel.
            String inviteId = data.getUserId();
            String userList = data.getToUserId();
            iEvent.onCancel(inviteId);
        }
    }

    /**
     * 被邀请
     *
     * @param data 数据
     */
    private void handleInvite(CreateInviteReq data) {
        if (data != null) {
            String room = data.getRoom();
            boolean isAudioOnly = data.isAudioOnly();
            String inviteId = data.getInviteId();
            String inviteName = data.getInviteName();
            String userList = data.getUserList();
            iEvent.onInvite(room, isAudioOnly, inviteId, inviteName, userList);
        }
    }

    /**
     * 离开房间
     *
     * @param message 数据
     */
    private void handleLeave(CreateLeaveReq message) {
        if (message != null) {
            // sendLeave stores the leaving user's id in fromId, so that field is what gets
            // reported here.
            iEvent.onLeave(message.getFromId());
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The default implementation passes the cause on to the next handler, and since this is
        // the last one, Netty logs it. Closing then fires channelInactive, which only marks the
        // connection lost, so nothing here reconnects.
        super.exceptionCaught(ctx, cause);
        // The promise is failed only while it is still pending. After a successful handshake,
        // later exceptions leave it alone, because completing a promise twice through setFailure
        // would throw IllegalStateException.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(cause);
        }
        Channel channel = ctx.channel();
        //判断是否处于活动状态
        if (channel.isActive()) {
            ctx.close();
        }
    }
}
