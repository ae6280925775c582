/*
 * Loads the channel list with a loading indicator, sorts it by numeric channel number and gives it
 * to the view. The biz callbacks are moved onto the presenter's own Handler. Both the success and
 * failure paths end by hiding the loading indicator.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.biz.ChannelBiz;
import com.bratelio.lxlibrary.biz.connector.IChannelBiz;
import com.bratelio.lxlibrary.view.IChannelView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelPresenter {

    private IChannelView channelView;
    private IChannelBiz channelBiz;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * presenter. Constructing the presenter on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();

    public ChannelPresenter(IChannelView channelView) {
        this.channelView = channelView;
        channelBiz = new ChannelBiz();
    }

    public void getChannel()
    {
        // Shown before the request starts. Each of the two callbacks hides it again after updating
        // the view.
        channelView.showLoading();

        channelBiz.getChannel(new IChannelBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        channelView.showChaannelData(null);
                        channelView.hideLoading();
                    }
                });
            }

            @Override
            public void onSuccess(final List<Channel> channelList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Sorts the list in place on the handler thread before the view sees it. A
                        // non-integer channel number throws here, before hideLoading is reached.
                        Collections.sort(channelList,new CompareUnit());
                        channelView.showChaannelData(channelList);
                        channelView.setChannelData();
                        channelView.hideLoading();
                    }
                });
            }
        });
    }

    class CompareUnit implements Comparator<Channel> {
        @Override
        public int compare(Channel news01, Channel news02) {

            int sort;

            if (Integer.parseInt(news01.getNumber()) < Integer.parseInt(news02.getNumber())) {
                sort = -1;
            } else if (Integer.parseInt(news01.getNumber()) > Integer.parseInt(news02.getNumber())) {
                sort = 1;
            } else {
                sort = 0;
            }

            return sort;
        }
    }
}
