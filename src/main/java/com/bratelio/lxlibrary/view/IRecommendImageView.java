/*
 * Recommendation callbacks: one reports the follow-list result and one receives RecommendImage
 * entries, while the others set up the screen and handle a follow tap.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;

import java.util.List;

public interface IRecommendImageView {
    /**
     * 获取网络数据后，设置关注列表
     * @param isSucceed
     */
    void setFollowUserList(Boolean isSucceed);

    /**
     * 获取网络数据后，设置界面
     * @param recommendImageList
     */
    public void getRecommend(List<RecommendImage> recommendImageList);

    /**
     * 设置recommend界面
     */
    public void setRecommend();

    /**
     * 点击关注的处理
     */
    public void disposeFollow();
}
