package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.Comment;

import java.util.List;

/**
 * Comment list on success. Replies whose code is not 0 go to showCommentFailed with msg.
 */
public interface IMyCommentView {
    /**
     * 请求成功
     *
     * @param commentList
     */
    void showCommentSuccess(List<Comment> commentList);

    /**
     * 请求成功但是code！=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showCommentFailed(String code, String msg);
}
