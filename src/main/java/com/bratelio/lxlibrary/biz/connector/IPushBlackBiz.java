/*
 * Contract for the push-black request on one targetId. Success passes a boolean and a message, and
 * failure passes nothing.
 */
package com.bratelio.lxlibrary.biz.connector;

/**
 *推黑
 */

public interface IPushBlackBiz {
    interface IReportPushBlackListener {
        void onSuccess(boolean isOK,String msg);
        void onFailed();
    }
    void reportPush(String targetId, IReportPushBlackListener pushBlackListener);
}
