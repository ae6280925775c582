/*
 * Fetches followed channels and room information through the biz layer. Each callback is posted to
 * the application handler before the view is touched. `getAttention` tags its result with the
 * caller's `type`. `getRoomInfo` hands the view the room list and then asks it to apply it.
 * Failures of either request reach the view as null.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;
import com.bratelio.lxlibrary.biz.ChannelAttentionBiz;
import com.bratelio.lxlibrary.biz.connector.IChannelAttentionBiz;
import com.bratelio.lxlibrary.view.IChannelAttentionView;

import java.util.List;

public class ChannelAttentionPresenter {

    private IChannelAttentionView channelAttentionView;
    private IChannelAttentionBiz channelAttentionBiz;

    public ChannelAttentionPresenter(IChannelAttentionView channelAttentionView) {
        this.channelAttentionView = channelAttentionView;
        channelAttentionBiz = new ChannelAttentionBiz();
    }

    public void getAttention(String muid, String token, final int type) {
        // The `type` is captured so the view can tell which request this result belongs to. On
        // failure the view still gets that type, with a null list.
        channelAttentionBiz.getChannelAttention(muid, token, new IChannelAttentionBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        channelAttentionView.showAttention(type, null);
                    }
                });
            }

            @Override
            public void onSuccess(final List<CollectionList> collectionLists) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        channelAttentionView.showAttention(type, collectionLists);
                    }
                });
            }
        });
    }

    public void getRoomInfo(String muid, String token, String vids, int page, int pagesize) {
        // The vids, page and pagesize values pass unchanged to the biz layer, so paging is decided
        // by the caller.
        channelAttentionBiz.getRoomInfo(muid, token, vids, page, pagesize, new IChannelAttentionBiz.OnAnchorFinishedListener() {
            @Override
            public void onFailed() {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the null list is delivered; `setRoomInfo` is not called,
                        // so the view keeps its current display.
                        channelAttentionView.getRoomInfo(null);
                    }
                });
            }

            @Override
            public void onSuccess(final RoomList roomList) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        channelAttentionView.getRoomInfo(roomList);
                        channelAttentionView.setRoomInfo();
                    }
                });
            }
        });
    }
}
