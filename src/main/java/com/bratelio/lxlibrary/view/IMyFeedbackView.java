/*
 * Success and failure callbacks for submitting feedback, neither carrying data.
 */
package com.bratelio.lxlibrary.view;

public interface IMyFeedbackView {
    /**
     * 提交意见方法请求成功
     */
    void showFeedbackSuccess();

    /**
     * 提交意见方法请求失败
     */
    void showFeedbackFailed();
}
