/*
 * Reads and writes private chat messages, sender profiles and per-conversation summaries in Realm.
 * Each writing method opens and commits its own transaction, except the two
 * update*SystemMessageReadState methods when transaction is false. Writes to messages also call
 * SystemMessageUtil inside the same transaction, so a conversation's summary and unread count
 * change together with its messages. Realm does not allow nested transactions, so none of the
 * transaction-opening methods may be called from inside another transaction.
 */
package com.bratelio.leyaoxiu2.sqlite;

import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;
import com.bratelio.leyaoxiu2.sqlite.entity.SystemMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * 私聊消息记录工具
 */

public class ImMessageUtil {


    /**
     * Stores an incoming message with the ids swapped. The notify's peerId becomes userId, meaning
     * the local user, and its userId, meaning the sender, becomes peerId, so queries on userId =
     * myId find it.
     */
    public static void saveMessage(Realm realm, PrivateChatNotify notify) {
        realm.beginTransaction();
        ImMessage chatData = new ImMessage();
        chatData.setUserId(notify.getPeerId());
        chatData.setPeerId(notify.getUserId());
        // A message without a unique key gets a temporary UUID, which is also written back into
        // notify so the caller sees the same key.
        if (notify.getUnique() == null) {
            notify.setUnique(UUIDUtil.getTempUUID());
            chatData.setUnique(notify.getUnique());
        }
        chatData.setUnique(notify.getUnique());
        chatData.setContent(notify.getContent());
        chatData.setMsgType(notify.getMsgType());
        chatData.setUserLevel(notify.getUserLevel());
        chatData.setExt1(notify.getExt1());
        chatData.setMsgTime(notify.getMsgTime());
        chatData.setUnRead(ImChatType.STATE_UN_READ);
        chatData.setSendState(ImChatType.SEND_STATE_SUCCESS);
        chatData.setMsgFrom(ImChatType.MSG_FORM_OTHER);
        realm.insertOrUpdate(chatData);
        //insertOrUpdateImUserInfo
        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.setUserId(notify.getUserId());
        imUserInfo.setIconUrl(notify.getIconUrl());
        imUserInfo.setNickName(notify.getNickName());
        imUserInfo.setUserLevel(notify.getUserLevel());
        realm.insertOrUpdate(imUserInfo);
        //insertOrUpdateSystemMessageByIm
        SystemMessageUtil.insertOrUpdateSystemMessageByIm(realm, false, chatData,notify.getNickName(),notify.getIconUrl());
        realm.commitTransaction();
    }

    /**
     * Saves a message built locally together with its conversation summary. A null message is
     * ignored and no transaction is opened.
     */
    public static void saveMessage(Realm realm, ImMessage im, String nickName, String iconUrl) {
        if (im != null){
            realm.beginTransaction();
            realm.insertOrUpdate(im);
            //insertOrUpdateSystemMessageByIm
            SystemMessageUtil.insertOrUpdateSystemMessageByIm(realm, false, im, nickName, iconUrl);
            realm.commitTransaction();
        }

    }

    /**
     * Returns null when no profile matches. Otherwise the returned object is live and tied to the
     * given realm.
     */
    public static ImUserInfo findImUserInfo(Realm realm, String userId) {
        return realm.where(ImUserInfo.class).equalTo("userId", userId).findFirst();
    }

    public static void insertOrUpdateImUserInfo(Realm realm, String userId, String iconUrl, String nickName) {
        realm.beginTransaction();
        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.setUserId(userId);
        imUserInfo.setIconUrl(iconUrl);
        imUserInfo.setNickName(nickName);
        realm.insertOrUpdate(imUserInfo);
        realm.commitTransaction();
    }


    /**
     * If no message has this unique key, the transaction is still opened and committed with no
     * change.
     */
    public static void updateMessageSendState(Realm realm, String unique, int sendState) {
        realm.beginTransaction();
        ImMessage message = realm.where(ImMessage.class).equalTo("unique", unique).findFirst();
        if (message != null) {
            message.setSendState(sendState);
        }
        realm.commitTransaction();
    }

    /**
     * Only rows not already in readState are updated. The conversation summary's count is then set
     * to 0 whatever readState is.
     */
    public static void updateMessageReadState(Realm realm, String myId, String peerId, int readState) {
        realm.beginTransaction();
        RealmResults<ImMessage> results = realm.where(ImMessage.class).beginGroup().equalTo("peerId", peerId).equalTo("userId", myId).notEqualTo("unRead", readState).endGroup().findAll();
        if (results != null && results.size() > 0) {
            for (ImMessage chatData : results) {
                chatData.setUnRead(readState);
            }
        }
        //SYSTEM_TYPE_IM
        updateSystemMessageReadState(realm, false, myId, peerId, 0);
        realm.commitTransaction();
    }

    /***
     * 更新系统消息已读未读状态
     * @param realm
     * @param transaction
     * @param myId
     * @param peerId
     * @param unReadCount
     */
    public static void updateSystemMessageReadState(Realm realm, Boolean transaction, String myId, String peerId, int unReadCount) {
        if (transaction) {
            realm.beginTransaction();
        }
        // Finds the summary by the key that ImChatType.getSystemMsgUnique builds from the pair of
        // ids, the same key SystemMessageUtil writes.
        RealmResults<SystemMessage> results = realm.where(SystemMessage.class).beginGroup().equalTo("msgUnique", ImChatType.getSystemMsgUnique(myId, peerId)).endGroup().findAll();
        if (results != null && results.size() > 0) {
            for (SystemMessage sysMsg : results) {
                sysMsg.setUnReadCount(unReadCount);
            }
        }
        if (transaction) {
            realm.commitTransaction();
        }
    }

    /**
     * Applies the same update as updateMessageReadState to every conversation owned by myId, then
     * zeroes the unread count of every summary for myId.
     */
    public static void updateTotalMessageReadState(Realm realm, String myId, int readState) {
        realm.beginTransaction();
        RealmResults<ImMessage> results = realm.where(ImMessage.class).beginGroup().equalTo("userId", myId).notEqualTo("unRead", readState).endGroup().findAll();
        if (results != null && results.size() > 0) {
            for (ImMessage chatData : results) {
                chatData.setUnRead(readState);
            }
        }
        //updateTotalSystemMessageReadState
        updateTotalSystemMessageReadState(realm, false, myId, 0);
        realm.commitTransaction();
    }

    /***
     * 更新全部系统消息已读未读状态
     * @param realm
     * @param transaction
     * @param myId
     * @param unReadCount
     */
    public static void updateTotalSystemMessageReadState(Realm realm, Boolean transaction, String myId, int unReadCount) {
        if (transaction) {
            realm.beginTransaction();
        }
        RealmResults<SystemMessage> results = realm.where(SystemMessage.class).equalTo("userId", myId).findAll();
        if (results != null && results.size() > 0) {
            for (SystemMessage sysMsg : results) {
                sysMsg.setUnReadCount(unReadCount);
            }
        }
        if (transaction) {
            realm.commitTransaction();
        }
    }

    /**
     * Sorted by msgTime descending, so index 0 is the newest message.
     */
    public static RealmResults<ImMessage> getHistoryChat(Realm realm, String myId, String peerId) {
        return realm.where(ImMessage.class).equalTo("userId", myId).equalTo("peerId", peerId).findAll().sort("msgTime", Sort.DESCENDING);
    }

    /**
     * Counts the unread messages in one conversation. Inside an open transaction this includes
     * writes not yet committed.
     */
    public static int getUnReadCount(Realm realm, String myId, String peerId) {
        RealmResults<ImMessage> results = realm.where(ImMessage.class).equalTo("userId", myId).equalTo("peerId", peerId).equalTo("unRead", ImChatType.STATE_UN_READ).findAll();
        return results.size();
    }

    /**
     * When repository is null, opens the default Realm and closes it before returning. A realm
     * passed in is left open for the caller.
     */
    public static int getTotalUnReadCount(Realm repository, String myId) {
        boolean isRelease = false;
        if (repository == null) {
            isRelease = true;
            repository = Realm.getDefaultInstance();
        }
        int size = repository.where(ImMessage.class)
                .equalTo("userId", myId)
                .equalTo("unRead", ImChatType.STATE_UN_READ)
                .findAll().size();
        if (isRelease) {
            repository.close();
        }
        return size;
    }
}
