/*
 * Converts packets to and from the binary frame used on the socket, through one shared instance.
 * encode serializes the packet body first, then writes a fixed header followed by the body. decode
 * reads the same header back, picks the packet class from the command byte through
 * getPacketByCommand and hands the body bytes to the serializer. Decoding skips the magic number
 * and version byte, and the serializer algorithm byte is read but always resolves to
 * Serializer.Default.
 */
package com.obtatro.webapp.health.communication.socket;

import static com.obtatro.webapp.health.communication.socket.protocol.Command.*;

import com.obtatro.webapp.health.communication.socket.protocol.Packet;
import com.obtatro.webapp.health.communication.socket.protocol.request.AllowGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.AskTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateAnswerReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateInviteReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateLeaveReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateOfferReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRejectReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRingReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CreateRoomReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.GroupMessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.HeartBeatReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.IceCandidateReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.InviteGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.JoinGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.JoinRoomReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.ListGroupMembersReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.LoginReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.LogoutReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.MessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.NewPeerReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.QuitGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.SyncMessageReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.TransAudioReq;
import com.obtatro.webapp.health.communication.socket.protocol.response.AllowGroupResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.AskTalkResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.CreateGroupResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.GroupMessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.HeartBeatResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.InviteGroupResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.InviteGroupSelfResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.JoinGroupResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.ListGroupMembersResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.LoginResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.LogoutResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.MessageResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.OfflineResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.PeersResp;
import com.obtatro.webapp.health.communication.socket.protocol.response.QuitGroupResp;
import com.obtatro.webapp.health.communication.socket.serializer.Serializer;

import io.netty.buffer.ByteBuf;

public class PacketCode {
    /**
     * Written as the first four bytes of every frame; decode skips these bytes without reading
     * their value.
     */
    public   static final int MAGIC_NUMBER = 0x12345678;
    /**
     * Eager singleton; the private constructor keeps other code from creating more instances.
     */
    public final static PacketCode INSTANCE = new PacketCode();

    private PacketCode(){
    }
    /**
     * Frame layout, big-endian as Netty writes ints by default: 4-byte magic, 1-byte version,
     * 1-byte serializer algorithm, 1-byte command, 4-byte body length, then the body. The header
     * is therefore 11 bytes, so a 20-byte body makes a 31-byte frame.
     */
    public void encode(ByteBuf byteBuf, Packet packet){
        // Serializing first gives the body length, which has to be written before the body.
        byte[] bytes = Serializer.Default.serializer(packet);
        byteBuf.writeInt(MAGIC_NUMBER);
        // writeByte stores only the low 8 bits of its argument, so the version, algorithm and
        // command values must fit in one byte.
        byteBuf.writeByte(packet.getVersion());
        byteBuf.writeByte(Serializer.Default.getSerializerAlgorithm());
        byteBuf.writeByte(packet.getCommand());
        byteBuf.writeInt(bytes.length);
        byteBuf.writeBytes(bytes);
    }

    /**
     * Expects the reader index at the start of a complete frame; it moves the index past the
     * header and body and leaves any following bytes for the next call.
     */
    public Packet decode(ByteBuf byteBuf){
        System.out.println("解码开始-----------");

        //跳过魔数
        byteBuf.skipBytes(4);

        //跳过版本号
        byteBuf.skipBytes(1);

        //序列化算法
        byte serializeAlgorithm = byteBuf.readByte();
        //指令
        byte command = byteBuf.readByte();
        //数据包长度
        int length = byteBuf.readInt();
        // Rejects a negative length or one larger than what remains. For example, a header
        // announcing 50 body bytes with only 30 readable throws IndexOutOfBoundsException before
        // any body byte is read, and the reader index stays after the 11 header bytes already
        // consumed.
        if (length < 0 || length > byteBuf.readableBytes()) {
            throw new IndexOutOfBoundsException("length: " + length + ", readable: " + byteBuf.readableBytes());
        }
        byte[] bytes = new byte[length];
        // Copies exactly length bytes into a new array, so the body handed to the serializer no
        // longer depends on the buffer.
        byteBuf.readBytes(bytes);
        // An unknown command byte still yields a class, because getPacketByCommand falls back to
        // MessageReq.
        Class<? extends Packet>  requestType = getPacketByCommand(command);

        // The algorithm byte is passed on, but getSerializer ignores it.
        Serializer serializer = getSerializer(serializeAlgorithm);
        return serializer.deSerializer(requestType,bytes);
    }

    /**
     * Maps a command byte to the packet class to deserialize into, starting from MessageReq for
     * any byte that matches no case. The case labels are statically imported from Command and must
     * be distinct compile-time constants for the switch to compile.
     */
    public Class<? extends Packet> getPacketByCommand(byte command){
        Class<? extends Packet> request = MessageReq.class;
        switch (command){
            //指令
            case LOGIN_REQUEST:
                request = LoginReq.class;
                break;
            case LOGIN_RESPONSE:
                request = LoginResp.class;
                break;
            case MESSAGE_REQUEST:
                request = MessageReq.class;
                break;
            case MESSAGE_RESPONSE:
                request = MessageResp.class;
                break;
            case LOGOUT_REQUEST:
                request = LogoutReq.class;
                break;
            case LOGOUT_RESPONSE:
                request = LogoutResp.class;
                break;
            case CREATE_GROUP_REQUEST:
                request = CreateGroupReq.class;
                break;
            case CREATE_GROUP_RESPONSE:
                request = CreateGroupResp.class;
                break;
            //群成员列表
            case LIST_GROUP_MEMBERS_REQUEST:
                request = ListGroupMembersReq.class;
                //群成员列表回执
                break;
            case LIST_GROUP_MEMBERS_RESPONSE:
                request = ListGroupMembersResp.class;
                break;
            //加入群
            case JOIN_GROUP_REQUEST:
                request = JoinGroupReq.class;
                break;
            //加入群返回
            case JOIN_GROUP_RESPONSE:
                request = JoinGroupResp.class;
                break;
            //退出群
            case QUIT_GROUP_REQUEST:
                request = QuitGroupReq.class;
                break;
            case QUIT_GROUP_RESPONSE:
                request = QuitGroupResp.class;
                break;
            case GROUP_MESSAGE_REQUEST:
                request = GroupMessageReq.class;
                break;
            case GROUP_MESSAGE_RESPONSE:
                request = GroupMessageResp.class;
                break;
            case HEART_BEAT_REQUEST:
                request = HeartBeatReq.class;
                break;
            case HEART_BEAT_RESPONSE:
                request = HeartBeatResp.class;
                break;
            case SYNC_MESSAGE_REQ:
                request = SyncMessageReq.class;
                //自己申请入群被批准回执
                break;
            case ALLOW_GROUP_RESP:
                request = AllowGroupResp.class;
                //申请入群
                break;
            // APPLY_GROUP_SELF_RESP decodes into AllowGroupReq, the same class as ALLOW_GROUP_REQ
            // below, so both commands yield the same packet type.
            case APPLY_GROUP_SELF_RESP:
                request = AllowGroupReq.class;
                //申请回执？
                break;
            case ALLOW_GROUP_REQ:
                request = AllowGroupReq.class;
                //邀请入群
                break;
            case INVITE_GROUP_REQ:
                request = InviteGroupReq.class;
                //邀请者邀请的回执
                break;
            case INVITE_GROUP_RESP:
                request = InviteGroupResp.class;
                //被邀请者邀请成功回执
                break;
            case INVITE_GROUP_SELF_RESP:
                request = InviteGroupSelfResp.class;
                //申请聊天的请求
                break;
            case ASK_TALK:
                request = AskTalkReq.class;
                //申请回执的回复
                break;
            case ASK_TALK_RESP:
                request = AskTalkResp.class;
                break;
            case OFF_LINE_RESP:
                request = OfflineResp.class;
                break;
            case CREATE_RING:
                request = CreateRingReq.class;
                break;
            case CREATE_ROOM:
                request = CreateRoomReq.class;
                break;
            case CREATE_INVITE:
                request = CreateInviteReq.class;
                break;
            // From CREATE_RING on, CREATE_PEERS is the one command that decodes into a response
            // class, PeersResp; the others use request classes.
            case CREATE_PEERS:
                request = PeersResp.class;
                break;
            case CREATE_JOIN_REQ:
                request = JoinRoomReq.class;
                break;
            case CREATE_LEAVE:
                request = CreateLeaveReq.class;
                break;
            case NEW_PEER:
                request = NewPeerReq.class;
                break;
            case TRANS_AUDIO:
                request = TransAudioReq.class;
                break;
            case CREATE_OFFER:
                request = CreateOfferReq.class;
                break;
            case CREATE_ANSWER:
                request = CreateAnswerReq.class;
                break;
            case CREATE_REJECT:
                request = CreateRejectReq.class;
                break;
            case CREATE_ICE_CANDIDATE:
                request = IceCandidateReq.class;
                break;


        }
        return request;
    }

    /**
     * Returns Serializer.Default for every algorithm byte, so every frame body is parsed with the
     * default serializer.
     */
    private Serializer getSerializer(byte serializeAlgorithm) {
        return Serializer.Default;
    }

}
