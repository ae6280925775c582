/*
 * Video picker callbacks: setGride receives the video list, itemClick a position, and two methods
 * switch between grid and error views.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lepai.VideoInfoBean;

import java.util.ArrayList;

public interface ILeadInVideoView {
    /**
     * 设置gride
     *
     * @param data
     */
    void setGride(ArrayList<VideoInfoBean> data);

    /**
     * 条目点击
     *
     * @param position
     */
    void itemClick(int position);


    /**
     * 展示gride界面
     */
    void showGrideView();

    /**
     * 展示错误界面
     */
    void showErrorView();
}
