/*
 * Holds one comment entry as read-only strings: sender nickname, avatar URL, comment text, a video
 * image URL and the send time, exposed through getters only.
 */
package com.bratelio.lxlibrary.bean.mine;

public class Comment {

    private String nickName;
    private String headPicUrl;
    private String content;
    private String videoImgUrl;
    private String sendTime;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getContent() {
        return content;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getSendTime() {
        return sendTime;
    }
}
