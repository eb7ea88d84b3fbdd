/*
 * Netty codec between WebSocket frames and Packet objects. Outgoing packets are encoded into a
 * pooled I/O buffer and wrapped as binary frames. Incoming binary frames are decoded back into
 * packets. Ping frames are answered with a pong, and close frames close the channel. Text and pong
 * frames produce no output and are dropped.
 */
package com.obtatro.webapp.health.communication.socket.codec;

import com.obtatro.webapp.health.communication.socket.protocol.Packet;
import com.obtatro.webapp.health.communication.socket.protocol.PacketCode;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

/**
 * 二进制 WebSocket 帧与 Packet 互转，帧内容按 PacketCode 的格式编解码。
 * 握手阶段的 HTTP 消息原样通过。
 */
@ChannelHandler.Sharable
public class WebSocketPacketCodec extends MessageToMessageCodec<WebSocketFrame, Packet> {

    /**
     * One shared instance is enough because the class is marked Sharable and keeps no per-channel
     * state.
     */
    public static final WebSocketPacketCodec INSTANCE = new WebSocketPacketCodec();

    private WebSocketPacketCodec() {
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet packet, List<Object> out) {
        // Ownership of the buffer passes to the BinaryWebSocketFrame, and it is released once the
        // frame has been written.
        ByteBuf byteBuf = ctx.alloc().ioBuffer();
        PacketCode.INSTANCE.encode(byteBuf, packet);
        out.add(new BinaryWebSocketFrame(byteBuf));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, WebSocketFrame frame, List<Object> out) {
        if (frame instanceof BinaryWebSocketFrame) {
            out.add(PacketCode.INSTANCE.decode(frame.content()));
        } else if (frame instanceof PingWebSocketFrame) {
            // MessageToMessageCodec releases the incoming frame after decode, so retain keeps its
            // bytes alive for the pong that reuses them. Writing through ctx starts at this
            // handler and moves toward the head of the pipeline.
            ctx.writeAndFlush(new PongWebSocketFrame(frame.content().retain()));
        } else if (frame instanceof CloseWebSocketFrame) {
            // Closes the channel in response to the peer's close frame; nothing is passed on to
            // later handlers.
            ctx.close();
        }
    }
}
