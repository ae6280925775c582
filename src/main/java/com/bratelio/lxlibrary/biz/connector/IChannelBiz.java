/*
 * Contract for loading the channel list with no parameters; the Channel list, or a failure with no
 * detail, comes back through the listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.Channel;

import java.util.List;

public interface IChannelBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<Channel> channelList);

        void onFailed();
    }

    void getChannel(OnLoginFinishedListener listener);
}
