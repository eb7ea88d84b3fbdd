/*
 * Defines the one-byte command codes written into each packet header, which PacketCode.decode
 * reads to choose the class to rebuild. The codes used are 1 to 39, then 41, 42, 99 and 100; no
 * constant uses 40. As interface fields they are implicitly public static final, and each must fit
 * a signed byte.
 */
package com.obtatro.webapp.health.communication.socket.protocol;

/**
 * 数据包指令常量定义
 */
public interface Command {
    /**
     * Codes 1 to 18 pair a request on each odd value with its response on the next even value.
     */
    byte LOGIN_REQUEST = 1;
    byte LOGIN_RESPONSE = 2;
    byte MESSAGE_REQUEST = 3;
    byte MESSAGE_RESPONSE = 4;
    byte LOGOUT_REQUEST = 5;
    byte LOGOUT_RESPONSE = 6;
    byte CREATE_GROUP_REQUEST = 7;
    byte CREATE_GROUP_RESPONSE = 8;
    byte LIST_GROUP_MEMBERS_REQUEST = 9;
    byte LIST_GROUP_MEMBERS_RESPONSE = 10;
    byte JOIN_GROUP_REQUEST = 11;
    byte JOIN_GROUP_RESPONSE = 12;
    byte QUIT_GROUP_REQUEST = 13;
    byte QUIT_GROUP_RESPONSE = 14;
    byte GROUP_MESSAGE_REQUEST = 15;
    byte GROUP_MESSAGE_RESPONSE = 16;
    byte HEART_BEAT_REQUEST = 17;
    byte HEART_BEAT_RESPONSE = 18;
    byte SYNC_MESSAGE_REQ = 19;
    byte ALLOW_GROUP_RESP = 20;
    byte APPLY_GROUP_SELF_RESP = 21;
    byte ALLOW_GROUP_REQ = 22;
    byte INVITE_GROUP_REQ = 23;
    byte INVITE_GROUP_RESP = 24;
    byte INVITE_GROUP_SELF_RESP = 25;
    byte ASK_TALK = 26;
    byte ASK_TALK_RESP = 27;
    byte CANCEL_TALK_REQ = 28;
    byte OFF_LINE_RESP = 29;
    byte CREATE_ROOM = 30;
    byte CREATE_RING = 31;
    byte CREATE_PEERS = 32;
    byte CREATE_REJECT = 33;
    byte CREATE_JOIN_REQ = 34;
    byte CREATE_ICE_CANDIDATE = 35;
    byte CREATE_OFFER = 36;
    byte CREATE_ANSWER = 37;
    byte CREATE_LEAVE = 38;
    byte TRANS_AUDIO = 39;
    byte CREATE_INVITE = 41;
    byte SYS_MSG = 99;
    byte SYS_MSG_RESP = 100;
    byte NEW_PEER = 42;
}
