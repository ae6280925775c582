package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.Exchange;

import java.util.List;

/**
 * Exchange list on success. A reply whose code is not 0 goes to showExchangeFailed.
 */
public interface IMyAssetsExchangeView {
    /**
     * 请求成功
     *
     * @param exchangeList
     */
    void showExchangeSuccess(List<Exchange> exchangeList);

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showExchangeFailed(String code, String msg);
}
