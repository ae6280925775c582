/*
 * Keeps one callback on a shared instance, so any part of the app can pass an int result code to
 * whichever listener registered last.
 */
package com.melnoro.leyaogo.utils;

/**
 * Description:业务处理回调类
 */

public class LogicCodeBlock {
    public enum LogicState{

        None(0), Recharge(1), AddToCart(2), CollectGoods(3), EnterMyCoupon(4), ReceiveCoupon(5), SeeAvailableGoods(6),
        EnterService(7), EnterSpellGroup(8), OpenSpellGroup(9) , EnterMyVoucher(10);

        public int value;

        LogicState(int value) {
            this.value = value;
        }
    }

    public interface LogicCodeBlockCallback {
        void onLogicResult(int code);
    }

    /**
     * The holder class is initialized on the first getInstance call, which the JVM does once and
     * thread-safely.
     */
    private static class LoginCodeBlockHolder {
        public static LogicCodeBlock INSTANCE = new LogicCodeBlock();
    }

    public static LogicCodeBlock getInstance() {
        return LoginCodeBlockHolder.INSTANCE;
    }


    private LogicCodeBlockCallback callback;

    /**
     * A new callback replaces any previous one, so only the latest receives notifyCallback.
     */
    public void setCallback(LogicCodeBlockCallback callback) {
        if (this.callback != null) {
            this.callback = null;
        }
        this.callback = callback;
    }

    public void notifyCallback(int code) {
        // With no callback registered, the code is dropped.
        if (callback != null) {
            callback.onLogicResult(code);
        }
    }

}
