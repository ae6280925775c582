/*
 * Holds one private message summary as read-only strings: sender ID, nickname, sender avatar,
 * rank, text and creation time; rank is a string, so comparing ranks needs parsing first.
 */
package com.bratelio.lxlibrary.bean.mine;

public class PrivateMessage {

    private String senderId;
    private String nickname;
    private String sendUserheadImg;
    private String rank;
    private String content;
    private String createTime;

    public String getSenderId() {
        return senderId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSendUserheadImg() {
        return sendUserheadImg;
    }

    public String getRank() {
        return rank;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
