/*
 * Netty inbound handler that turns writer-idle events into HeartBeatReq packets. The connection
 * therefore carries traffic whenever nothing has been written for the idle period configured
 * earlier in the pipeline.
 */
package com.obtatro.webapp.health.communication.socket;

import com.obtatro.webapp.health.communication.socket.protocol.request.HeartBeatReq;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 写空闲时发送心跳。心跳从 channel 写出，以便经过后面的 WebSocketPacketCodec 编码成帧。
 */
public class HeartBeatHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent && ((IdleStateEvent) evt).state() == IdleState.WRITER_IDLE) {
            ctx.channel().writeAndFlush(new HeartBeatReq());
        } else {
            // Reader-idle, all-idle and every other user event continue down the pipeline
            // unchanged.
            super.userEventTriggered(ctx, evt);
        }
    }
}
