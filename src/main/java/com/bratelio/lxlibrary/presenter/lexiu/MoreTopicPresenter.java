/*
 * Loads the topics for a channel number and hands them to the view through a handler, sorted by
 * ascending numeric number. On success the list is sorted first, then passed to getTopicData, and
 * then setTopicData is called. On failure the view receives only getTopicData(null).
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.biz.MoreTopicBiz;
import com.bratelio.lxlibrary.biz.connector.IMoreTopicBiz;
import com.bratelio.lxlibrary.view.IMoreTopicView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * title：MoreTopic
 */
public class MoreTopicPresenter {
    private IMoreTopicBiz moreTopicBiz;
    private IMoreTopicView moreTopicView;
    private Handler mHandler;
    public MoreTopicPresenter(IMoreTopicView moreTopicView) {
        // Binds to the Looper of the constructing thread, so both callbacks deliver to the view on
        // the thread that created the presenter.
        mHandler = new Handler();
        this.moreTopicView = moreTopicView;
        this.moreTopicBiz = new MoreTopicBiz();
    }

    /**
     * 获取更多话题话题从小到大
     */
    public void getTopicData(String channelNumber) {
        moreTopicBiz.getTopic(channelNumber, new IMoreTopicBiz.OnLoginFinishedListener() {

            @Override
            public void onSuccess(final List<Topic> topics) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Sorting happens inside the posted runnable, so the list is reordered on
                        // the handler's thread just before the view sees it.
                        CompareUnit compareUnit = new CompareUnit();
                        Collections.sort(topics, compareUnit);
                        moreTopicView.getTopicData(topics);
                        moreTopicView.setTopicData();
                    }
                });

            }

            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure skips setTopicData, so the view only learns of the failure
                        // through the null list.
                        moreTopicView.getTopicData(null);
                    }
                });

            }
        });
    }

    // 话题number从小到大 排序
    class CompareUnit implements Comparator<Topic> {

        @Override
        public int compare(Topic lhs, Topic rhs) {
            // Each comparison parses both numbers as ints, so topic "9" precedes "10". A
            // non-numeric number throws NumberFormatException, which aborts the sort.
            if (Integer.parseInt(lhs.getNumber()) < Integer.parseInt(rhs.getNumber())) {
                return -1;
            } else if (Integer.parseInt(lhs.getNumber()) > Integer.parseInt(rhs.getNumber())) {
                return 1;
            }
            return 0;
        }

    }

}
