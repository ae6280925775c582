/*
 * Daily task callbacks: success gets the progress entries, and failure gets the server code and
 * message for error handling.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.DailyListProgress;

import java.util.List;

public interface IMyTheDailyTaskView {
    /**
     * 请求成功
     *
     * @param dailyListProgressList
     */
    void showTheDailyTaskSuccess(List<DailyListProgress> dailyListProgressList);

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showTheDailyTaskFailed(String code, String msg);
}
