/*
 * Wraps one room chat entry that holds a gift, text or system notification. Each one-argument
 * constructor fills only its own field and leaves the other two null, so a reader can tell the
 * kind of entry by which getter returns non-null.
 */
package com.bratelio.leyaoxiu2.live.entity;

import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;

public class RoomChatMsg {
    private RoomGiftNotify giftMsg;
    private RoomMsgNotify textMsg;
    private RoomSystemNotify systemMsg;

    /**
     * Leaves all three notification fields null until a setter fills one.
     */
    public RoomChatMsg() {
    }

    public RoomSystemNotify getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(RoomSystemNotify systemMsg) {
        this.systemMsg = systemMsg;
    }

    public RoomChatMsg(RoomSystemNotify systemMsg) {
        this.systemMsg = systemMsg;
    }

    public RoomChatMsg(RoomGiftNotify giftMsg) {
        this.giftMsg = giftMsg;
    }

    public RoomChatMsg(RoomMsgNotify textMsg) {
        this.textMsg = textMsg;
    }

    public RoomGiftNotify getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(RoomGiftNotify giftMsg) {
        this.giftMsg = giftMsg;
    }

    public RoomMsgNotify getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(RoomMsgNotify textMsg) {
        this.textMsg = textMsg;
    }

    /**
     * Prints the gift and text parts only; the system notification does not appear in this output.
     */
    @Override
    public String toString() {
        return "RoomChatMsg{" +
                "giftMsg=" + giftMsg +
                ", textMsg=" + textMsg +
                '}';
    }
}
