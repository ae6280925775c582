/*
 * Pairs two lookups that both take a user id and token. getChannelAttention returns CollectionList
 * entries, and getRoomInfo returns a RoomList for the given room ids; each reports through its own
 * listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;

import java.util.List;

public interface IChannelAttentionBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<CollectionList> collectionLists);

        void onFailed();
    }

    void getChannelAttention(String userId, String token, OnLoginFinishedListener listener);

    interface OnAnchorFinishedListener {
        void onSuccess(RoomList roomList);

        void onFailed();
    }

    /**
     * roomIds is passed as one string, while pageIndex and pageSize are ints.
     */
    void getRoomInfo(String userId, String token, String roomIds, int pageIndex, int pageSize, OnAnchorFinishedListener listener);
}
