/*
 * Like IRankingBiz.getRankingData, but with a string pageIndex added, and it returns RankingGson
 * entries instead of RankingList.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.RankingGson;

import java.util.List;

public interface IRankingGsonBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<RankingGson> rankingGson);

        void onFailed();
    }

    void getRankingData(String userId, String token, String pageIndex, OnLoginFinishedListener listener);
}
