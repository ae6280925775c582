/*
 * Video detail and comment contract. getVideoDetail loads a page of details for an int videoId,
 * while sendComment, replyComment and deleteComment change comments.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;

import java.util.List;

public interface IVideoDetailBiz {
    interface OnSendCommentListener {
        void onSuccess();

        void onFailed(String statue, String info);
    }

    interface OnReplyCommentListener {
        /**
         * Reply and delete each use a single executed callback whose boolean gives the outcome,
         * instead of separate success and failure methods.
         */
        void executed(boolean success, String status, String info);
    }

    interface OnDeletedCommentListener {
        void executed(boolean success);
    }

    interface OnGetVideoDetailListener {
        void onSuccess(List<VideoDetail> videoDetaills);

        void onFailed(String status, String info);
    }

    void getVideoDetail(int videoId, String pageIndex, String pageSize, OnGetVideoDetailListener listener);

    void sendComment(int videoId, String content, OnSendCommentListener listener);

    /**
     * commentId and replyUserId are Strings here, while videoId is an int in getVideoDetail and
     * sendComment.
     */
    void replyComment(String commentId, String content, String replyUserId, OnReplyCommentListener listener);

    void deleteComment(String commnetId, OnDeletedCommentListener listener);

}
