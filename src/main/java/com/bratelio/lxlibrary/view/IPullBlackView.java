/*
 * Single callback for a pull-black request, giving a success flag and a message.
 */
package com.bratelio.lxlibrary.view;

public interface IPullBlackView {
    /**
     * 设置界面反馈数据
     *
     * @param isSuccess
     */
    void reportPull(Boolean isSuccess, String message);
}
