package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;

import java.util.List;

/**
 * Video detail page callbacks. The detail, like, follow and comment-sending requests each report
 * success and failure separately, and their failures carry code and msg. showRelaiedComment and
 * showDeletedComment report a flag instead.
 */
public interface IVideoDetailView {
    /**
     * 获取视频详情成功调用视频分享控件，设置头布局的视频详情。
     *
     * @param videoDetailList
     */
    void showVideoDetail(List<VideoDetail> videoDetailList);


    /**
     * 获取视频详情时，请求失败返回数据，做错误处理
     * @param code
     * @param msg
     */
    void showGetVideoFaild(String code, String msg);

    /**
     * @param commentList
     */
    void showCommentList(List<VideoDetail.CommentList> commentList, final List<Parameter> parameterList);

    /**
     * 网络请求便令，更新界面，若已经喜欢，再次请求则取消喜欢
     *
     * @param likes
     */
    void showPostLikeSuccess(List<LikeData> likes);

    /**
     * 点击喜欢图标失败，做错误处理
     * @param code
     * @param msg
     */
    void showPostLikeFailed(String code, String msg);

    /**
     * 点击关注图标成功
     */
    void showPostAttentionSuccess();

    /**
     * 点击关注图标失败，做错误处理
     */
    void showPostAttentionFailed(String code, String msg);

    /**
     * @param code
     * @param msg
     */
    void showRelaiedComment(boolean isLike, String code, String msg);

    /**
     * 发送成功
     */
    void showSendCommentSuccess();

    /**
     * 发送失败
     */
    void showSendCommentFailed(String code, String msg);

    /**
     * 删除评论
     */
    void showDeletedComment(boolean isDeleted);
}
