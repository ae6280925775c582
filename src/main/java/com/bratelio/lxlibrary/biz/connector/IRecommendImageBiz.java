/*
 * Combines loading recommended images, where getRecommend has no parameters, with
 * setFollowUserList for following users.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;

import java.util.List;

public interface IRecommendImageBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<RecommendImage> recommendImageList);

        void onFailed();
    }

    void getRecommend(OnLoginFinishedListener listener);


    //*点关注*/

    interface OnFollowUserFinishedListener {
        void onSuccess(Boolean TF);

        void onFailed(Boolean TF);
    }

    /**
     * targetId is a StringBuffer rather than a String, and type is an int; both callbacks receive
     * a Boolean.
     */
    void setFollowUserList(StringBuffer targetId, String token, int type, OnFollowUserFinishedListener listener);
}
