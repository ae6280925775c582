package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.News;

import java.util.List;

/**
 * News list on success. A reply whose code is not 0 goes to showNewsFailed.
 */
public interface IMyNewsView {
    /**
     * 请求成功
     * @param newsList
     */
    void showNewsSuccess(List<News> newsList);

    /**
     * 请求成功但是code!=0返回数据，做错处理
     * @param code
     * @param msg
     */
    void showNewsFailed(String code, String msg);
}
