/*
 * Read-only view of one comment. Nothing in the class assigns its fields, so each getter returns
 * null until other code fills the object.
 */
package com.alnolin.discover.http.protocol.video.model;

/**
 * 视频评论
 */
public class VideoCommentInfo {

    private String headImageUrl;                                // 评论人头像
    private String commentName;                                 // 评论人昵称
    private String commentContent;                              // 评论内容
    private Long commentTime;                                   // 评论时间（毫秒）
    private String commentUserId;                               // 评论人id

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public Long getCommentTime() {
        return commentTime;
    }

    public String getCommentUserId() {
        return commentUserId;
    }
}
