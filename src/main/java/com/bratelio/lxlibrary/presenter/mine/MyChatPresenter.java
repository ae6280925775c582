/*
 * Drives a one-to-one chat screen through a ChatBiz created in the constructor. getPrivateLetter
 * pages through the message history with another user, and sendMessage sends one message. Results
 * go to the IChatView passed in at construction.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.biz.ChatBiz;
import com.bratelio.lxlibrary.biz.connector.IChatBiz;
import com.bratelio.lxlibrary.view.IChatView;

public class MyChatPresenter {
    private IChatView mIChatView;
    private ChatBiz mChatBiz;

    public MyChatPresenter(IChatView iChatView) {
        this.mIChatView = iChatView;
        this.mChatBiz = new ChatBiz();
    }

    /**
     * page and pageSize choose which slice of the history with taUserId is requested, and the
     * whole PrivateLetter is handed to showChatHistory.
     */
    public void getPrivateLetter(int page, int pageSize, String taUserId) {
        mChatBiz.getPrivateLetter(page, pageSize, taUserId, new IChatBiz.getPrivateLetterListener() {
            @Override
            public void success(PrivateLetter privateLetter) {
                mIChatView.showChatHistory(privateLetter);
            }

            @Override
            public void failed() {

            }
        });
    }

    public void sendMessage(String toId, String type, String content) {
        mChatBiz.sendMessage(toId, type, content, new IChatBiz.sendMessageListener() {
            @Override
            public void success(String msg, PrivateLetter.ComtentBean privateMessage) {
                // The boolean flag tells the view which path ran; on success the view also
                // receives the sent message object.
                mIChatView.showSendMessage(true, msg, privateMessage);
            }

            @Override
            public void failed(String msg) {
                // On failure the message object is null, so the view must check the flag before
                // using it.
                mIChatView.showSendMessage(false, msg, null);
            }
        });
    }

}
