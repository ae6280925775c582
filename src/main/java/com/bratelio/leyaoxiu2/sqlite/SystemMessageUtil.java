/*
 * Manages the per-conversation summary rows shown in the message list, keyed by a unique value
 * built from the user and peer ids.
 */
package com.bratelio.leyaoxiu2.sqlite;

import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.SystemMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * 系统消息管理
 */

public class SystemMessageUtil {

    public static RealmResults<SystemMessage> getSystemMessageList(Realm repository, String userId) {
        // Returns every summary for the user, with the newest msgTime first.
        return repository.where(SystemMessage.class).equalTo("userId", userId).findAllSorted("msgTime", Sort.DESCENDING);
    }

    /**
     * Pass useTransactionState false when the caller already holds a transaction, as both
     * ImMessageUtil.saveMessage methods do.
     */
    public static void insertOrUpdateSystemMessageByIm(Realm realm, boolean useTransactionState, ImMessage chatData, String peerNickName, String peerIconUrl) {
        if (useTransactionState) {
            realm.beginTransaction();
        }
        SystemMessage sysMsg = new SystemMessage();
        sysMsg.setUserId(chatData.getUserId());
        sysMsg.setPeerId(chatData.getPeerId());
        sysMsg.setNickName(peerNickName);
        sysMsg.setIconUrl(peerIconUrl);
        sysMsg.setLastMsgType(chatData.getMsgType());
        sysMsg.setLastMsg(chatData.getContent());
        sysMsg.setMsgTime(chatData.getMsgTime());
        sysMsg.setSystemMsgType(ImChatType.SYSTEM_TYPE_IM);
        // Each user/peer pair gets the same key, which updateSystemMessageReadState also uses to
        // find this row.
        sysMsg.setMsgUnique(ImChatType.getSystemMsgUnique(chatData.getUserId(), chatData.getPeerId()));
        // Counts unread messages from the realm at this moment, so a message inserted earlier in
        // the same transaction is counted.
        int unReadCount = ImMessageUtil.getUnReadCount(realm, chatData.getUserId(), chatData.getPeerId());
        sysMsg.setUnReadCount(unReadCount);
        sysMsg.setUserLevel(chatData.getUserLevel());
        realm.insertOrUpdate(sysMsg);
        if (useTransactionState) {
            realm.commitTransaction();
        }
    }
}
