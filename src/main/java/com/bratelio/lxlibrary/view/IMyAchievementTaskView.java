/*
 * Achievement task callbacks: the success method gets the task list, and the failure method gets
 * the server code and message for error handling.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.AchievementTaskList;

import java.util.List;

public interface IMyAchievementTaskView {
    /**
     * 请求成功
     *
     * @param achievementTaskLists
     */
    void showAchievementTaskSuccess(List<AchievementTaskList> achievementTaskLists);

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showAchievementTaskFailed(String code, String msg);
}
