/*
 * Loads a topic's video list with reply, version, channel, topic and message parameters, and posts
 * the result to the view through a handler. On success the view gets the list and then the
 * caller's renewal type. On failure it gets only a null list. The class also declares a Channel
 * comparator that orders by numeric number.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.bean.lexiu.TopicList;
import com.bratelio.lxlibrary.biz.TopicVideoBiz;
import com.bratelio.lxlibrary.biz.connector.ITopicVideoBiz;
import com.bratelio.lxlibrary.view.ITopicVideoView;

import java.util.Comparator;
import java.util.List;

/**
 * title：Topic视频列表
 */
public class TopicVideoPresenter {
    private ITopicVideoBiz topicVideoBiz;
    private ITopicVideoView topicVideoView;
    private Handler mHandler;

    public TopicVideoPresenter(ITopicVideoView topicVideoView) {
        // Bound to the Looper of the constructing thread; both callbacks deliver there.
        mHandler = new Handler();
        this.topicVideoView = topicVideoView;
        this.topicVideoBiz = new TopicVideoBiz();
    }

    /**
     * 获取主题列表
     */
    public void getTopicVideoData(String ifReply, String versionNumber, String channelId, String topicId, String messageId, final int renewalType) {
        topicVideoBiz.getTopicVideo(ifReply, versionNumber, channelId, topicId, messageId, new ITopicVideoBiz.OnLoginFinishedListener() {

            @Override
            public void onSuccess(final List<TopicList> topicVideoLists) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topicVideoView.showTopicVideo(topicVideoLists);
                        // renewalType is captured as final so the posted runnable can pass it to
                        // the view after the request finishes.
                        topicVideoView.setTopicVideo(renewalType);
                    }
                });
            }

            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topicVideoView.showTopicVideo(null);
                    }
                });

            }
        });
    }


    // 频道number从小到大 排序
    class CompareUnit implements Comparator<Channel> {

        @Override
        public int compare(Channel lhs, Channel rhs) {
            // Numbers are parsed as ints, so channel "2" sorts before "10". A non-numeric value
            // throws NumberFormatException.
            if (Integer.parseInt(lhs.getNumber()) < Integer.parseInt(rhs.getNumber())) {
                return -1;
            } else if (Integer.parseInt(lhs.getNumber()) > Integer.parseInt(rhs.getNumber())) {
                return 1;
            }
            return 0;
        }

    }
}
