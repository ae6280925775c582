/*
 * Holds the codes stored in ImMessage and SystemMessage fields for read state, send state, sender
 * side and message type, plus the builder for the key of a conversation row.
 */
package com.bratelio.leyaoxiu2.sqlite.entity;

/**
 * 私聊消息的状态与类型
 */
public class ImChatType {

    /**
     * Read states, stored in ImMessage.unRead.
     */
    public static final Integer STATE_UN_READ = 0;
    public static final Integer STATE_IS_READ = 1;

    public static final Integer SEND_STATE_SENDING = 0;
    public static final Integer SEND_STATE_SUCCESS = 1;
    public static final Integer SEND_STATE_ERROR = 2;

    /**
     * Sender side, stored in ImMessage.msgFrom.
     */
    public static final Integer MSG_FROM_SELF = 1;
    public static final Integer MSG_FORM_OTHER = 2;

    public static final String MSG_TYPE_TEXT = "1";
    public static final String MSG_TYPE_IMG = "2";
    public static final String MSG_TYPE_VOICE = "3";

    /** 会话列表中的私聊会话 */
    public static final String SYSTEM_TYPE_IM = "1";

    /**
     * Key of the one conversation row per user and peer.
     */
    public static String getSystemMsgUnique(String userId, String peerId) {
        // User "a" with peer "b" gives "1_a_b"; the order matters, so (b, a) builds a different
        // key.
        return SYSTEM_TYPE_IM + "_" + userId + "_" + peerId;
    }
}
