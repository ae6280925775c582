/*
 * Loads anchor and big-spender rankings for a list id and time period, and posts the result to the
 * view through a handler. On success the list is shown and then setRanking receives the caller's
 * type. On failure the view gets only showRanking(null).
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.RankingList;
import com.bratelio.lxlibrary.biz.RankingBiz;
import com.bratelio.lxlibrary.biz.connector.IRankingBiz;
import com.bratelio.lxlibrary.view.IRankingView;

import java.util.List;

/**
 * title：排行榜主播和土豪
 */
public class RankingPresenter {
    private IRankingBiz rankingBiz;
    private IRankingView rankingView;
    private Handler mHandler;

    public RankingPresenter(IRankingView rankingView) {
        // Bound to the Looper of the thread that runs the constructor, which is the thread both
        // callbacks post their view updates to.
        mHandler = new Handler();
        this.rankingView = rankingView;
        this.rankingBiz = new RankingBiz();
    }

    /**
     * 获取排行榜主播和土豪数据
     */
    public void getRanking(String rankingListId, String timePeriod, final int type) {
        rankingBiz.getRankingData(rankingListId, timePeriod, new IRankingBiz.OnLoginFinishedListener() {

            @Override
            public void onSuccess(final List<RankingList> rankingLists) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rankingView.showRanking(rankingLists);
                        // The type is passed through unchanged, so the view can tell which ranking
                        // the list belongs to.
                        rankingView.setRanking(type);
                    }
                });
            }

            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rankingView.showRanking(null);
                    }
                });

            }
        });
    }
}
