/*
 * Private message callbacks: success gets the message list, and failure gets the server code and
 * message for error handling.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.PrivateMessage;

import java.util.List;

public interface IMyPrivateMessageView {
    /**
     * 请求成功
     *
     * @param privateMessageList
     */
    void showPrivateMessageSuccess(List<PrivateMessage> privateMessageList);

    /**
     * 请求成功但是code!=0返回数据，做错误处理
     *
     * @param code
     * @param msg
     */
    void showPrivateMessageFailed(String code, String msg);
}
