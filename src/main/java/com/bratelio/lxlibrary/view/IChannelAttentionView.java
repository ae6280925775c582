/*
 * Callbacks for a channel's attention list: showAttention receives typed collection entries, while
 * getRoomInfo and setRoomInfo deliver and apply room data.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;

import java.util.List;

public interface IChannelAttentionView {
    /**
     * 加载界面数据
     * @param type
     * @param attentions
     */
    public void showAttention(int type, List<CollectionList> attentions);

    /**
     * 设置列表
     */
    public void setRoomInfo();

    /**
     * 设置point
     * @param roomList
     */
    public void getRoomInfo(RoomList roomList);
}
