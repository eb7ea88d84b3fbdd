/*
 * Serializable bean for one medicine-collection notice, holding id, title, date-time text, content
 * and the sign-off flag isAnswer, all as strings. No setter checks its value. isAnswer in
 * particular is not limited to its two expected values, so code that branches on it must also
 * handle null or any other text.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 领药通知（isAnswer: "0" 未签收, "1" 已签收）
 */
public class CollarMedicineNoticeModel implements Serializable {
    private String id;
    private String msgTitle;
    private String dateTime;
    private String msgCotant;
    private String isAnswer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMsgCotant() {
        return msgCotant;
    }

    public void setMsgCotant(String msgCotant) {
        this.msgCotant = msgCotant;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }
}
