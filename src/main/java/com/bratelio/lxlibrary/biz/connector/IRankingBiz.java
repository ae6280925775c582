/*
 * Contract for loading RankingList entries for a user and token, without paging; failure carries
 * no detail.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.RankingList;

import java.util.List;

public interface IRankingBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<RankingList> rankingList);

        void onFailed();
    }

    void getRankingData(String userId, String token,OnLoginFinishedListener listener);
}
