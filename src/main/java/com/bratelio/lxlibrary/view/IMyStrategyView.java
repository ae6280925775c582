/*
 * Strategy list callbacks: success receives LyStrategy entries, and failure passes no code or
 * message.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.LyStrategy;

import java.util.List;

public interface IMyStrategyView {
    /**
     * 请求成功
     * @param lyStrategyList
     */
    void showStrategySuccess(List<LyStrategy> lyStrategyList);

    /**
     * 请求失败
     */
    void showStrategyFailed();
}
