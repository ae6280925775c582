/*
 * Contract for the pull-black request on one user. Success passes a boolean and a message, and
 * failure passes nothing.
 */
package com.bratelio.lxlibrary.biz.connector;

/**
 *
 *拉黑
 */

public interface IPullBlackBiz {
    interface IReportPullBlackListener {
        void onSuccess(boolean isOK,String msg);
        void onFailed();
    }
    void reportPull(String userId, IReportPullBlackListener pushBlackListener);
}
