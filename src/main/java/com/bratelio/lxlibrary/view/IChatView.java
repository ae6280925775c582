package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.mine.PrivateLetter;

/**
 * Chat page callbacks. A send result carries the sent entry along with its success flag and
 * message.
 */
public interface IChatView {


    /**
     * 设置历史聊天记录
     *
     * @param privateLetter
     */
    void showChatHistory(PrivateLetter privateLetter);

    /**
     * 发送私信
     *
     * @param isSucceed
     * @param message
     * @param comtentBean
     */
    void showSendMessage(boolean isSucceed, String message, PrivateLetter.ComtentBean comtentBean);
}
