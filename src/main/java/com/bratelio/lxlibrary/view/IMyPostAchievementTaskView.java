/*
 * Success and failure callbacks for posting an achievement task, neither carrying data.
 */
package com.bratelio.lxlibrary.view;

public interface IMyPostAchievementTaskView {
    /**
     * 请求成功
     */
    void showPostAchievementTaskSuccess();

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     */
    void showPostAchievementTaskFailed();
}
