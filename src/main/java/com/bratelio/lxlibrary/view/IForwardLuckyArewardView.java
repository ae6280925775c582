/*
 * Callbacks that receive a list of balances and a yes-or-no result for claiming an award.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.Balance;

import java.util.List;

public interface IForwardLuckyArewardView {
    /**
     * 显示网络返回数据
     * @param balances
     */
    public void balance(List<Balance> balances);

    /**
     * 领取结果
     * @param isSuccess
     */
    public void areward(Boolean isSuccess);
}
