package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.Like;

import java.util.List;

/**
 * Liked list on success. A code other than 0 is handled by showLikeFailed with msg.
 */
public interface IMyLikeView {
    /**
     * 请求成功
     * @param likeList
     */
    void showLikeSuccess(List<Like> likeList);

    /**
     * 请求成功但是code!=0
     * @param code
     * @param msg
     */
    void showLikeFailed(String code, String msg);
}
