package com.obtatro.webapp.health.communication.socket;

import com.alibaba.fastjson.JSON;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.health.communication.socket.codec.WebSocketPacketCodec;
import com.obtatro.webapp.health.communication.socket.protocol.Packet;
import com.obtatro.webapp.health.communication.socket.protocol.request.AskTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CancelTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateAnswerReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateInviteReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateLeaveReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateOfferReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRejectReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRingReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRoomReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.HeartBeatReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.IceCandidateReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.JoinRoomReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.LoginReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.MessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.TransAudioReq;
import com.obtatro.webapp.health.communication.ssl.SecureSocketSslContextFactory;
import com.obtatro.webapp.health.home.message.tool.MessageTools;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.URI;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLEngine;

/**
 * WebSocket Client
 *
 */
public final class WebSocketClient implements Runnable {
    private static final String TAG = "dds_WebSocket";
    private static final int noOfConnections = 1;
    ChannelFuture f;
    public EventLoopGroup group;
    /**
     * ch stays null until connectToServer succeeds, and send() and isOpen() treat null as closed.
     */
    public Channel ch;
    private final String url;
    private IEvent iEvent;

    /**
     * webSocketClient
     *
     * @param url    连接地址
     * @param iEvent 接口
     */
    public WebSocketClient(String url, IEvent iEvent) {
        this.url = url;
        this.iEvent = iEvent;
    }

    /**
     * 启动客户端
     */
    public void connectToServer() {

        URI uri = URI.create(url);
        String scheme;
        // A URL without a scheme is treated as plain ws, which gives default port 80.
        if (uri.getScheme() == null) {
            scheme = "ws";
        } else {
            scheme = uri.getScheme();
        }

        final int port;
        if (uri.getPort() == -1) {
            if ("ws".equalsIgnoreCase(scheme)) {
                port = 80;
            } else if ("wss".equalsIgnoreCase(scheme)) {
                port = 443;
            } else {
                // -1 is used only for unsupported schemes, which return below before the port is
                // ever used.
                port = -1;
            }
        } else {
            port = uri.getPort();
        }

        if (!"ws".equalsIgnoreCase(scheme) && !"wss".equalsIgnoreCase(scheme)) {
            System.err.println("Only WS(S) is supported.");
            return;
        }

        group = new NioEventLoopGroup();

        // Handshaker for WebSocket version 13 with no subprotocol, extensions allowed and default
        // headers. Incoming frame payloads are capped at 1280 * 256 = 327,680 bytes, and larger
        // frames are rejected.
        final WebSocketClientHandler handler =
                new WebSocketClientHandler(
                        WebSocketClientHandshakerFactory.newHandshaker(
                                uri, WebSocketVersion.V13, null, true, new DefaultHttpHeaders(), 1280 * 256), iEvent);
        Bootstrap b = new Bootstrap();
        // Connection attempts give up after 5000 ms.
        b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                .group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ChannelPipeline pipeline = ch.pipeline();
                        // For wss a new SSLEngine is built for every channel, for the server's host
                        // and port, and client mode makes this side start the TLS handshake. Once
                        // the handshake is done the host name is checked against the server's
                        // certificate, and the channel is closed if it does not match. The SSL
                        // handler is added first so every byte on the wire passes through it.
                        if ("wss".equalsIgnoreCase(scheme)) {
                            final SSLEngine engine = SecureSocketSslContextFactory.getClientContext().createSSLEngine(uri.getHost(), port);
                            engine.setUseClientMode(true);
                            SslHandler sslHandler = new SslHandler(engine);
                            sslHandler.handshakeFuture().addListener(new GenericFutureListener<Future<Channel>>() {
                                @Override
                                public void operationComplete(Future<Channel> future) {
                                    if (future.isSuccess() && !HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), engine.getSession())) {
                                        future.getNow().close();
                                    }
                                }
                            });
                            pipeline.addLast("ssl", sslHandler);
                        }
                        // Only writer-idle is checked, since the reader and all-idle values are 0.
                        // After 15 seconds with no outbound write, an IdleStateEvent is fired down
                        // the pipeline, and HeartBeatHandler sits right after it so it receives
                        // that event.
                        pipeline.addLast(new IdleStateHandler(0, 15, 0, TimeUnit.SECONDS));
                        pipeline.addLast(new HeartBeatHandler());
                        // Inbound order is TLS decrypt (wss), HTTP decode, then aggregation into one
                        // full message of at most 8192 * 1280 = 10,485,760 bytes, then
                        // WebSocketPacketCodec turning frames into Packets. The handler must stay
                        // last because it expects a FullHttpResponse during the handshake and
                        // Packets afterwards.
                        pipeline.addLast(new HttpClientCodec(), new HttpObjectAggregator(8192 * 1280),
                                WebSocketPacketCodec.INSTANCE, handler);
                    }
                });

        try {
            f = b.connect(uri.getHost(), port).await();
            //给一个延时
            Thread.sleep(2000);
            if (f.isSuccess()) {
                ch = f.syncUninterruptibly().channel();
            } else {
                System.out.println("启动失败重连");
                // The retry runs one second later on the failed channel's event loop. Each retry
                // shuts the failed event loop group down and runs this whole method again,
                // including a new event loop group and bootstrap.
                f.channel().eventLoop().schedule(new Runnable() {
                    @Override
                    public void run() {
                        group.shutdownGracefully();
                        connectToServer();
                    }
                }, 1, TimeUnit.SECONDS);
            }

            // ch stays null when the connect did not succeed, so onOpen is only reported for an
            // open channel.
            if (ch != null && ch.isOpen()) {
                iEvent.onOpen();
            }

        } catch (InterruptedException e) {
            f.cancel(true);
            ch.close();
        }
    }

    @Override
    public void run() {
    }

    /**
     * 登陆
     *
     * @param userId   用户id
     * @param userName 用户名
     */
    public void Login(String userId, String userName, String token) {
        LoginReq logReq = new LoginReq();
        logReq.setUserId(userId);
        logReq.setUserName(userName);
        logReq.setUserType(1);
        logReq.setToken(token);
        logReq.setSendCacheMessage(false);
        L.d(TAG, "send-->login " + userId);
        send(logReq);
    }

    /**
     * 发起 1 对 1 语音或视频聊天的申请
     *
     * @param myId     发起方id
     * @param targetId 接收方id
     */
    public void sendChatApply(String myId, String targetId) {
        AskTalkReq req = new AskTalkReq();
        req.setUserId(myId);
        req.setToUserId(targetId);
        req.setDateTime(MessageTools.getTime(new Date()));
        // The JSON string is only used for the log. The Packet object itself is what gets written
        // and encoded by the codec.
        String jsonString = JSON.toJSONString(req);
        L.d(TAG, "send-->" + jsonString);
        send(req);
    }

    /**
     * 发送聊天消息。具体发送类型由 messageType 决定
     * <p>
     * 发送聊天消息
     * </p>
     *
     * @param targetId     接收方id
     * @param msgType      消息类型
     * @param msgContent   消息体
     * @param msgAttribute 消息属性
     */
    public void sendChatMessage(String targetId, int msgType, String msgContent, String msgAttribute) {
        MessageReq req = new MessageReq();
        req.setReceiver(targetId);
        //messageType *必选* 消息类型
        req.setMessageType(msgType);
        req.setMessage(msgContent);
        req.setAttribute(msgAttribute);
        req.setDateTime(MessageTools.getTime(new Date()));
        String jsonString = JSON.toJSONString(req);
        L.d(TAG, "send-->" + jsonString);
        send(req);
    }

    /**
     * 心跳
     */
    public void sendHeartbeat() {
        send(new HeartBeatReq());
    }

    /**
     * 创建专有会话频道
     *
     * @param room     频道
     * @param roomSize 用于验证是否允许创建指定大小的会话频道
     * @param myId     用户id
     */
    public void createRoom(String room, int roomSize, String myId) {
        CreateRoomReq roomReq = new CreateRoomReq();
        roomReq.setRoom(room);
        roomReq.setRoomSize(roomSize);
        roomReq.setUserId(myId);
        String jsonString = JSON.toJSONString(roomReq);
        L.d(TAG, "send-->" + jsonString);
        send(roomReq);
    }

    /**
     * 发送邀请消息
     *
     * @param room      邀请进入的房间
     * @param myId      自己的id
     * @param users     需要邀请的用户列表，以逗号分割
     * @param audioOnly 是否仅音频
     */
    public void sendInvite(String room, String myId, String users, boolean audioOnly) {
        CreateInviteReq inviteReq = new CreateInviteReq();
        inviteReq.setAudioOnly(audioOnly);
        inviteReq.setRoom(room);
        inviteReq.setInviteId(myId);
        inviteReq.setUserList(users);
        String jsonString = JSON.toJSONString(inviteReq);
        L.d(TAG, "send-->" + jsonString);
        send(inviteReq);
    }

    /**
     * 发送取消邀请消息
     *
     * @param userId   自己的id
     * @param userList 需要邀请的用户列表，以逗号分割
     */
    public void sendCancel(String userId, String userList) {
        CancelTalkReq cancelTalkReq = new CancelTalkReq();
        cancelTalkReq.setUserId(userId);
        // toUserId holds the whole comma-separated list, not a single id.
        cancelTalkReq.setToUserId(userList);
        String jsonString = JSON.toJSONString(cancelTalkReq);
        L.d(TAG, "send-->" + jsonString);
        send(cancelTalkReq);
    }

    /**
     * 请求响铃
     *
     * @param myId 自己id
     * @param toId 通知对方id
     */
    public void sendRing(String myId, String toId) {
        CreateRingReq ringReq = new CreateRingReq();
        ringReq.setToId(toId);
        ringReq.setUserId(myId);
        String jsonString = JSON.toJSONString(ringReq);
        L.d(TAG, "send-->" + jsonString);
        send(ringReq);
    }

    /**
     * 接收视频通话邀请
     *
     * @param room 房间id
     * @param myId 自己id
     */
    public void sendJoin(String room, String myId) {
        JoinRoomReq roomReq = new JoinRoomReq();
        roomReq.setRoom(room);
        roomReq.setUserId(myId);

        String jsonString = JSON.toJSONString(roomReq);
        L.d(TAG, "send-->" + jsonString);
        send(roomReq);
    }

    /**
     * 拒绝接听
     *
     * @param inviteId   邀请者id
     * @param myId       自己id
     * @param refuseType 拒绝接听类型  1为忙，2为拒绝
     */
    public void sendRefuse(String inviteId, String myId, int refuseType) {
        CreateRejectReq rejectReq = new CreateRejectReq();
        rejectReq.setToId(inviteId);
        rejectReq.setUserId(myId);
        rejectReq.setRefuseType(refuseType);
        String jsonString = JSON.toJSONString(rejectReq);
        L.d(TAG, "send-->" + jsonString);
        send(rejectReq);
    }

    /**
     * 离开房间
     *
     * @param myId   自己id
     * @param room   房间名称
     * @param userId 离开房间人的id
     */
    public void sendLeave(String myId, String room, String userId) {
        CreateLeaveReq leaveReq = new CreateLeaveReq();
        leaveReq.setRoom(room);
        leaveReq.setUserId(myId);
        // myId goes into userId, and the userId parameter goes into fromId. fromId is the field
        // the handler forwards on an incoming leave.
        leaveReq.setFromId(userId);
        String jsonString = JSON.toJSONString(leaveReq);
        L.d(TAG, "send-->" + jsonString);
        send(leaveReq);
    }

    public boolean isOpen() {
        return ch == null ? false : ch.isOpen();
    }

    /**
     * 提供通道
     *
     * @param myId   自己id
     * @param userId 对方id
     * @param sdp    SessionDescription 信息
     */
    public void sendOffer(String myId, String userId, String sdp) {
        CreateOfferReq offerReq = new CreateOfferReq();
        // fromId carries our own id and userId the peer. WebSocketClientHandler reads fromId of
        // incoming offers and answers as the sender.
        offerReq.setFromId(myId);
        offerReq.setSdp(sdp);
        offerReq.setUserId(userId);
        send(offerReq);
    }

    /**
     * 回复offer处理协议
     *
     * @param myId   自己的id
     * @param userId 对方id
     * @param sdp    SessionDescription 信息
     */
    public void sendAnswer(String myId, String userId, String sdp) {
        CreateAnswerReq answerReq = new CreateAnswerReq();
        answerReq.setFromId(myId);
        answerReq.setSdp(sdp);
        answerReq.setUserId(userId);
        String jsonString = JSON.toJSONString(answerReq);
        L.d(TAG, "send-->" + jsonString);
        send(answerReq);
    }

    /**
     * 回复Answer信息处理协议
     *
     * @param userId     发送给谁
     * @param id         IceCandidate信息，webrtc回调
     * @param label      IceCandidate信息，webrtc回调
     * @param candidate  IceCandidate信息，webrtc回调
     */
    public void sendIceCandidate(String userId, String id, int label, String candidate) {
        IceCandidateReq candidateReq = new IceCandidateReq();
        candidateReq.setId(id);
        candidateReq.setCandidate(candidate);
        candidateReq.setLabel(label);
        candidateReq.setUserId(userId);
        String jsonString = JSON.toJSONString(candidateReq);
        L.d(TAG, "send-->" + jsonString);
        send(candidateReq);
    }

    /**
     * 转音频
     *
     * @param myId   自己的id
     * @param userId 发送给谁
     */
    public void sendTransAudio(String myId, String userId) {
        TransAudioReq audioReq = new TransAudioReq();
        audioReq.setFromId(myId);
        audioReq.setUserId(userId);
        send(audioReq);
    }

    /**
     * 发送心跳
     */
    public void sendHeartBeat() {
        HeartBeatReq req = new HeartBeatReq();
        send(req);
    }

    /**
     * 通道连接断开/销毁
     *
     * @param myId   自己的id
     * @param userId 断开谁的连接
     */
    public void sendDisconnect(String myId, String userId) {
        // This uses the same packet type as sendCancel, with a single peer id in toUserId.
        CancelTalkReq disconnectReq = new CancelTalkReq();

        disconnectReq.setToUserId(userId);
        disconnectReq.setUserId(myId);
        send(disconnectReq);
    }

    /**
     * Packets are dropped silently while the channel is null or closed. There is no queue and the
     * write result is not checked, and encoding into a WebSocket frame happens in
     * WebSocketPacketCodec.
     */
    private void send(Packet packet) {
        if (isOpen()) {
            ch.writeAndFlush(packet);
        }
    }
}
