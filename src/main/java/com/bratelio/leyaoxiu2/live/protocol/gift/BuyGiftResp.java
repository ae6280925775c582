/*
 * Carries the balance reported with a gift purchase result. Because it is a primitive int, an
 * unset balance reads as 0 rather than null.
 */
package com.bratelio.leyaoxiu2.live.protocol.gift;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 赠送礼物结果
 */
public class BuyGiftResp extends BaseHttpResp {

    /** 乐豆余额 */
    private int balance;

    @Override
    public String toString() {
        return "BuyGiftResp{balance=" + balance + "}";
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
