/*
 * Success and failure callbacks for posting a daily task, neither carrying data.
 */
package com.bratelio.lxlibrary.view;

public interface IMyPostTheDailyTaskView {
    /**
     * 请求成功方法
     */
    void showPostTheDailyTaskSuccess();

    /**
     * 请求成功失败返回数据，做错误处理
     */
    void showPostTheDailyTaskFailed();
}
