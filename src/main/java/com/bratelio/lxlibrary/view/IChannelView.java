package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.Channel;

import java.util.List;

/**
 * 加载结果页面状态成功
 */
public interface IChannelView {
    /**
     * 加载界面数据
     * @param contentlist
     */
    public void showChaannelData(List<Channel> contentlist);

    /**
     * 内容适配
     */
    public void setChannelData();

    /**
     * 显示加载动画
     */
    public void showLoading();

    /**
     * 隐藏动画
     */
    public void hideLoading();
}
