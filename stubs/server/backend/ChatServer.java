/*
 * Stand-in for the app's chat server (the WebSocket that UriHelper.baseWSUrl names), test scope,
 * run in-process on 127.0.0.1. It speaks TLS with a certificate it makes itself at start (a PKCS12
 * key store written by the JDK's keytool), the WebSocket upgrade on /chat, and the app's frame in
 * binary WebSocket frames: big-endian int magic 0x12345678 | byte version 1 | byte serializer
 * 1 (fastjson) | byte command | int length | JSON body. It logs users in, relays chat messages
 * between logged-in users with the send result to the sender, answers heartbeats, and relays the
 * call signalling between the users and rooms it names.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtatro.webapp.health.communication.socket.protocol.Command;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

public final class ChatServer {

    private static final int MAGIC = 0x12345678;
    private static final int MAX_FRAME = 16 << 20;
    private static final AttributeKey<String> USER = AttributeKey.valueOf("chat.user");
    private static ChatServer instance;

    private final Channel server;
    private final Map<String, Channel> users = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> rooms = new ConcurrentHashMap<>();

    /** Starts the stand-in once for this class loader, on the port of system property chat.port (any free one if unset). */
    public static synchronized ChatServer start() {
        if (instance == null) {
            try {
                instance = new ChatServer(Integer.parseInt(System.getProperty("chat.port", "0")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private ChatServer(int port) throws Exception {
        SslContext ssl = SslContextBuilder.forServer(keyManagers()).build();
        server = new ServerBootstrap()
                .group(new NioEventLoopGroup(1, new DefaultThreadFactory("chat", true)))
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(ssl.newHandler(ch.alloc()), new HttpServerCodec(),
                                new HttpObjectAggregator(MAX_FRAME),
                                new WebSocketServerProtocolHandler("/chat", null, true, MAX_FRAME),
                                new Packets());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
    }

    /** The address for UriHelper.baseWSUrl. */
    public String url() {
        return "wss://127.0.0.1:" + ((java.net.InetSocketAddress) server.localAddress()).getPort() + "/chat";
    }

    /** Whether the user is logged in on an open connection. */
    public boolean isOnline(String userId) {
        Channel ch = users.get(userId);
        return ch != null && ch.isActive();
    }

    /** A key pair and self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static KeyManagerFactory keyManagers() throws Exception {
        char[] pass = "changeit".toCharArray();
        File store = File.createTempFile("chat", ".p12");
        store.delete();
        store.deleteOnExit();
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "chat", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool: " + out);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        return kmf;
    }

    private static void send(Channel ch, int command, Object body) {
        if (ch == null || !ch.isActive()) {
            return;
        }
        byte[] bytes = JSON.toJSONBytes(body);
        ByteBuf b = ch.alloc().buffer(11 + bytes.length);
        b.writeInt(MAGIC).writeByte(1).writeByte(1).writeByte(command).writeInt(bytes.length).writeBytes(bytes);
        ch.writeAndFlush(new BinaryWebSocketFrame(b));
    }

    private void relay(String userIds, int command, Object body) {
        if (userIds != null) {
            for (String id : userIds.split(",")) {
                send(users.get(id.trim()), command, body);
            }
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private void handle(Channel ch, int command, JSONObject p) {
        String me = ch.attr(USER).get();
        if (me == null && command != Command.LOGIN_REQUEST && command != Command.HEART_BEAT_REQUEST) {
            return;
        }
        switch (command) {
            case Command.LOGIN_REQUEST: { // LoginReq -> LoginResp
                String id = p.getString("userId");
                boolean ok = id != null && !id.isEmpty();
                if (ok) {
                    ch.attr(USER).set(id);
                    users.put(id, ch);
                }
                send(ch, Command.LOGIN_RESPONSE, obj("userId", id, "success", ok, "reason", ok ? "" : "用户名不能为空"));
                break;
            }
            case Command.MESSAGE_REQUEST: { // MessageReq -> MessageResp to the receiver, OfflineResp to the sender
                String to = p.getString("receiver");
                boolean online = to != null && isOnline(to);
                if (online) {
                    send(users.get(to), Command.MESSAGE_RESPONSE, obj("sender", me, "message", p.getString("message"),
                            "attribute", p.getString("attribute"), "messageType", p.getIntValue("messageType")));
                }
                send(ch, Command.OFF_LINE_RESP, obj("userId", to, "success", online, "reason", online ? "" : "对方不在线"));
                break;
            }
            case Command.HEART_BEAT_REQUEST: // HeartBeatReq -> HeartBeatResp
                send(ch, Command.HEART_BEAT_RESPONSE, obj());
                break;
            case Command.ASK_TALK: // AskTalkReq, to the one asked
            case Command.CANCEL_TALK_REQ: // CancelTalkReq, to each one invited
                relay(p.getString("toUserId"), command, p);
                break;
            case Command.CREATE_ROOM: // CreateRoomReq: the room with its creator
                rooms.computeIfAbsent(p.getString("room"), r -> ConcurrentHashMap.newKeySet()).add(me);
                break;
            case Command.CREATE_INVITE: // CreateInviteReq, to each one invited
                relay(p.getString("userList"), command, p);
                break;
            case Command.CREATE_RING: // CreateRingReq, CreateRejectReq: to toId
            case Command.CREATE_REJECT:
                relay(p.getString("toId"), command, p);
                break;
            case Command.CREATE_JOIN_REQ: { // JoinRoomReq -> PeersResp to the joiner, NewPeerReq to the others
                Set<String> members = rooms.computeIfAbsent(p.getString("room"), r -> ConcurrentHashMap.newKeySet());
                Set<String> others = new LinkedHashSet<>(members);
                others.remove(me);
                members.add(me);
                send(ch, Command.CREATE_PEERS, obj("userId", me, "connections", String.join(",", others)));
                relay(String.join(",", others), Command.NEW_PEER, obj("userId", me));
                break;
            }
            case Command.CREATE_LEAVE: { // CreateLeaveReq, to the others in the room
                Set<String> members = rooms.getOrDefault(p.getString("room"), ConcurrentHashMap.newKeySet());
                members.remove(me);
                relay(String.join(",", members), command, p);
                break;
            }
            case Command.CREATE_ICE_CANDIDATE: // ICE candidate, offer, answer, switch to audio: to userId
            case Command.CREATE_OFFER:
            case Command.CREATE_ANSWER:
            case Command.TRANS_AUDIO:
                relay(p.getString("userId"), command, p);
                break;
            default:
                break;
        }
    }

    private final class Packets extends SimpleChannelInboundHandler<BinaryWebSocketFrame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BinaryWebSocketFrame frame) {
            ByteBuf b = frame.content();
            if (b.readableBytes() < 11 || b.readInt() != MAGIC) {
                ctx.close();
                return;
            }
            b.skipBytes(2);
            int command = b.readByte();
            int length = b.readInt();
            if (length < 0 || length > b.readableBytes()) {
                ctx.close();
                return;
            }
            byte[] body = new byte[length];
            b.readBytes(body);
            JSONObject p = length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            handle(ctx.channel(), command, p);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String me = ctx.channel().attr(USER).get();
            if (me != null) {
                users.remove(me, ctx.channel());
            }
        }
    }
}
