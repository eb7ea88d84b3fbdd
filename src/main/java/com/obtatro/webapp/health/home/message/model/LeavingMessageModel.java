/*
 * Holds one leaving-message entry as a mutable bean whose fields each have a plain getter and
 * setter with no checks, so callers may fill and read them in any order. It implements
 * Serializable so the whole entry can be handed on wherever Java serialization is used.
 */
package com.obtatro.webapp.health.home.message.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LeavingMessageModel implements Serializable {

    private String type;            //消息体类型
    private String msgContent;      //消息内容
    private String jstype;          //消息类型
    private String fstype;          // 发送方身份
    private Bitmap fstp;
    /**
     * The field name is capitalized, and the setter assigns it without this because its parameter
     * is spelled differently.
     */
    private String FilePath;
    private String attribute;       // 发送人id
    /**
     * Defaults to false until setSuccess is called, so a freshly built entry reads as not sent.
     */
    private boolean success;        // 消息体发送状态
    /**
     * Defaults to 0 when never set.
     */
    private int audioLength;        // 音频时长,文件宽

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bitmap getFstp() {
        return fstp;
    }

    public void setFstp(Bitmap fstp) {
        this.fstp = fstp;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getJstype() {
        return jstype;
    }

    public void setJstype(String jstype) {
        this.jstype = jstype;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFstype() {
        return fstype;
    }

    public void setFstype(String fstype) {
        this.fstype = fstype;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

}
