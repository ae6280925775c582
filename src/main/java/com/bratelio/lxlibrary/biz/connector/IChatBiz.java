/*
 * Private-letter chat contract. getPrivateLetter loads a page of a user's letters and sendMessage
 * posts one message, each reporting through its own listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.mine.PrivateLetter;

public interface IChatBiz {
    interface getPrivateLetterListener {
        void success(PrivateLetter privateLetter);
        void failed();
    }

    void getPrivateLetter( int pageIndex,int pageSize,String userId,getPrivateLetterListener listener);

    interface sendMessageListener {
        /**
         * On success the caller gets a code string and the sent message as a
         * PrivateLetter.ComtentBean; on failure it gets a message string.
         */
        void success(String code,PrivateLetter.ComtentBean message);
        void failed(String message);
    }

    void sendMessage( String userId, String toUserId, String chatmsg, sendMessageListener sendmessagelistener);
}
