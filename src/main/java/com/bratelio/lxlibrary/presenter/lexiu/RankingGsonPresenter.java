/*
 * Fetches one page of star rankings for a list id and time period, and delivers it on the
 * application-wide handler. On success the view gets the list, then the caller's update type, then
 * a banner refresh. On failure it gets only a null list. The two remaining methods forward
 * straight to the view on the calling thread, without touching the biz layer.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.RankingGson;
import com.bratelio.lxlibrary.biz.RankingGsonBiz;
import com.bratelio.lxlibrary.biz.connector.IRankingGsonBiz;
import com.bratelio.lxlibrary.view.IRankingGsonView;

import java.util.List;

/**
 * title：排行榜页
 */
public class RankingGsonPresenter {

    private IRankingGsonView rankingView;
    private IRankingGsonBiz rankingBiz;
    public RankingGsonPresenter(IRankingGsonView view) {
        rankingView = view;
        rankingBiz = new RankingGsonBiz();
    }

    /**
     * 排行榜明星推荐
     */
    public void getRankingData(String rankingListId, String pageindex, String timeperiod,
                               final int updateType) {
        // The biz takes page index, time period and list id in that order, which differs from this
        // method's own parameter order. Swapping them here would send the wrong values.
        rankingBiz.getRankingData(pageindex, timeperiod, rankingListId,
                new IRankingGsonBiz.OnLoginFinishedListener() {

                    @Override
                    public void onSuccess(final List<RankingGson> rankingList) {
                        LeXiuApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is shown before setRanking and setBanner, so both of
                                // those calls can rely on the data already being in place.
                                rankingView.showRanking(rankingList);
                                rankingView.setRanking(updateType);
                                rankingView.setBanner();
                            }
                        });

                    }

                    @Override
                    public void onFailed() {
                        LeXiuApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                rankingView.showRanking(null);
                            }
                        });
                    }
                });
    }

    /**
     * Only forwards to the view; no request is made.
     */
    public void switchoverData() {
        rankingView.switchoverData();
    }

    public void clearSelection() {
        rankingView.clearSelection();
    }

}
