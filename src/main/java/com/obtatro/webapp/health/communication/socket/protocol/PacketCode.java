/*
 * Converts packets to and from a length-prefixed binary frame on a Netty ByteBuf. encode
 * serializes the packet with the default serializer first. It then writes an 11-byte header
 * (4-byte magic number, version byte, serializer byte, command byte, 4-byte body length) and the
 * body after it. decode reads that header back and then the body. It looks up the target class
 * from the command byte through getPacketByCommand and deserializes the body into it. Callers
 * share INSTANCE, which has no fields, and decode expects the reader index to sit at the start of
 * a frame.
 */
package com.obtatro.webapp.health.communication.socket.protocol;

import static com.obtatro.webapp.health.communication.socket.protocol.Command.*;

import com.obtatro.webapp.health.communication.socket.protocol.request.AllowGroupReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.AskTalkReq;
import com.obtatro.webapp.health.communication.socket.protocol.request.CancelTalkReq;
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
import com.obtatro.webapp.health.communication.socket.protocol.request.SysMessageReq;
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
import com.obtatro.webapp.health.communication.socket.protocol.response.SysMessageResp;
import com.obtatro.webapp.health.communication.socket.serializer.Serializer;

import io.netty.buffer.ByteBuf;

/**
 * @description: 网络数据包对象转二进制
 */
public class PacketCode {

    /**
     * Written as the first four bytes of every encoded frame; decode skips these four bytes
     * without comparing them to this value.
     */
    public static final int MAGIC_NUMBER = 0x12345678;

    /**
     * Single shared instance; the private constructor below keeps other code from creating more.
     */
    public static final PacketCode INSTANCE = new PacketCode();

    private PacketCode() {
    }

    /**
     * Serializes before writing anything, so if the serializer throws, the buffer is left
     * untouched. For a 20-byte body the frame written is 4 + 1 + 1 + 1 + 4 + 20 = 31 bytes,
     * appended at the buffer's writer index.
     */
    public void encode(ByteBuf byteBuf, Packet packet) {
        // 调用接口方法，序列化java对象
        byte[] bytes = Serializer.Default.serializer(packet);

        // 根据自定义协议内容，将数据封装起来
        byteBuf.writeInt(MAGIC_NUMBER);
        // writeByte keeps only the low 8 bits of its argument, so the version must fit in one
        // byte.
        byteBuf.writeByte(packet.getVersion());
        // Records the algorithm id of the serializer used above, so the header describes the body
        // that follows.
        byteBuf.writeByte(Serializer.Default.getSerializerAlgorithm());
        // decode uses this byte to choose the class to rebuild, so it needs a case in
        // getPacketByCommand for the frame to come back as a typed packet.
        byteBuf.writeByte(packet.getCommand());
        // The length counts only the serialized body, not the 11 header bytes.
        byteBuf.writeInt(bytes.length);
        byteBuf.writeBytes(bytes);
    }


    /**
     * Reads exactly one frame from the current reader index and moves past it. The header fields
     * are read with plain read calls, so a buffer holding fewer than the 11 header bytes makes
     * Netty throw IndexOutOfBoundsException. Callers should pass only a complete frame.
     */
    public Packet decode(ByteBuf byteBuf) {
        System.out.println("解码开始-----------");
        // 跳过 magic number
        byteBuf.skipBytes(4);

        // 跳过版本号
        byteBuf.skipBytes(1);

        // 序列化算法标识
        byte serializeAlgorithm = byteBuf.readByte();
        // 指令
        byte command = byteBuf.readByte();
        // 数据包长度
        int length = byteBuf.readInt();
        // Rejects a negative length, or one larger than what remains, before an array of that size
        // is allocated. Example: a header claiming 50 bytes when 30 are readable throws here, with
        // the reader index already past the 11 header bytes.
        if (length < 0 || length > byteBuf.readableBytes()) {
            throw new IndexOutOfBoundsException("packet length " + length
                    + " out of range, readable bytes: " + byteBuf.readableBytes());
        }
        //数据包内容
        byte[] bytes = new byte[length];
        // Copies the body out and leaves the reader index at the end of this frame, so any bytes
        // after it stay for the next decode.
        byteBuf.readBytes(bytes);
        // 数据包类型
        Class<? extends Packet> requestType = getPacketByCommand(command);
        // 序列化算法
        Serializer serializer = getSerializer(serializeAlgorithm);
        // requestType comes from the command byte alone, so the header, not the body, decides the
        // class of the returned object.
        return serializer.deSerializer(requestType, bytes);
    }

    /**
     * 指令对应的业务请求对象
     */
    public Class<? extends Packet> getPacketByCommand(byte command) {
        // There is no default branch, so any command byte without a case returns this null. This
        // includes unassigned values.
        Class<? extends Packet> packetByCommand = null;
        // Cases are matched by the Command constant values, so their order here has no effect on
        // which class is chosen.
        switch (command) {
            case LOGIN_REQUEST:
                packetByCommand = LoginReq.class;
                break;
            case LOGIN_RESPONSE:
                packetByCommand = LoginResp.class;
                break;
            case MESSAGE_REQUEST:
                packetByCommand = MessageReq.class;
                break;
            case MESSAGE_RESPONSE:
                packetByCommand = MessageResp.class;
                break;
            case LOGOUT_REQUEST:
                packetByCommand = LogoutReq.class;
                break;
            case LOGOUT_RESPONSE:
                packetByCommand = LogoutResp.class;
                break;
            case CREATE_GROUP_REQUEST:
                packetByCommand = CreateGroupReq.class;
                break;
            case CREATE_GROUP_RESPONSE:
                packetByCommand = CreateGroupResp.class;
                break;
            case LIST_GROUP_MEMBERS_REQUEST:
                packetByCommand = ListGroupMembersReq.class;
                break;
            case LIST_GROUP_MEMBERS_RESPONSE:
                packetByCommand = ListGroupMembersResp.class;
                break;
            case JOIN_GROUP_REQUEST:
                packetByCommand = JoinGroupReq.class;
                break;
            case JOIN_GROUP_RESPONSE:
                packetByCommand = JoinGroupResp.class;
                break;
            case QUIT_GROUP_REQUEST:
                packetByCommand = QuitGroupReq.class;
                break;
            case QUIT_GROUP_RESPONSE:
                packetByCommand = QuitGroupResp.class;
                break;
            case GROUP_MESSAGE_REQUEST:
                packetByCommand = GroupMessageReq.class;
                break;
            case GROUP_MESSAGE_RESPONSE:
                packetByCommand = GroupMessageResp.class;
                break;
            case HEART_BEAT_REQUEST:
                packetByCommand = HeartBeatReq.class;
                break;
            case HEART_BEAT_RESPONSE:
                packetByCommand = HeartBeatResp.class;
                break;
            case SYS_MSG:
                packetByCommand = SysMessageReq.class;
                break;
            case SYS_MSG_RESP:
                packetByCommand = SysMessageResp.class;
                break;
            case SYNC_MESSAGE_REQ:
                packetByCommand = SyncMessageReq.class;
                break;
            case ALLOW_GROUP_RESP:
                packetByCommand = AllowGroupResp.class;
                break;
            // Codes 21 and 22 both decode to AllowGroupReq, so frames carrying either code become
            // objects of the same class.
            case APPLY_GROUP_SELF_RESP:
                packetByCommand = AllowGroupReq.class;
                break;
            case ALLOW_GROUP_REQ:
                packetByCommand = AllowGroupReq.class;
                break;
            case INVITE_GROUP_REQ:
                packetByCommand = InviteGroupReq.class;
                break;
            case INVITE_GROUP_RESP:
                packetByCommand = InviteGroupResp.class;
                break;
            case INVITE_GROUP_SELF_RESP:
                packetByCommand = InviteGroupSelfResp.class;
                break;
            case ASK_TALK_RESP:
                packetByCommand = AskTalkResp.class;
                break;
            case CANCEL_TALK_REQ:
                packetByCommand = CancelTalkReq.class;
                break;
            case OFF_LINE_RESP:
                packetByCommand = OfflineResp.class;
                break;
            case CREATE_ROOM:
                packetByCommand = CreateRoomReq.class;
                break;
            case CREATE_RING:
                packetByCommand = CreateRingReq.class;
                break;
            // Unlike the CREATE_ codes around it, code 32 maps to a response class, PeersResp.
            case CREATE_PEERS:
                packetByCommand = PeersResp.class;
                break;
            case CREATE_REJECT:
                packetByCommand = CreateRejectReq.class;
                break;
            case CREATE_JOIN_REQ:
                packetByCommand = JoinRoomReq.class;
                break;
            case CREATE_ICE_CANDIDATE:
                packetByCommand = IceCandidateReq.class;
                break;
            case CREATE_OFFER:
                packetByCommand = CreateOfferReq.class;
                break;
            case CREATE_ANSWER:
                packetByCommand = CreateAnswerReq.class;
                break;
            case CREATE_LEAVE:
                packetByCommand = CreateLeaveReq.class;
                break;
            case TRANS_AUDIO:
                packetByCommand = TransAudioReq.class;
                break;
            case ASK_TALK:
                packetByCommand = AskTalkReq.class;
                break;
            case CREATE_INVITE:
                packetByCommand = CreateInviteReq.class;
                break;
            case NEW_PEER:
                packetByCommand = NewPeerReq.class;
                break;
        }
        return packetByCommand;
    }

    /**
     * 序列化算法对应的序列化器，目前始终使用默认序列化器
     */
    private Serializer getSerializer(byte serializeAlgorithm) {
        // The algorithm byte is taken as a parameter but never consulted, so a frame tagged with
        // any algorithm id goes to Serializer.Default.
        return Serializer.Default;
    }
}
