/*
 * Contract for fetching a fans or follow list for a user. getNetData returns nothing, so results
 * reach the caller only through IPersonalHomePageFansListener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;

import java.util.List;

/**
 * 描述：关注和粉丝的接口
 */

public interface IAttentionFansBiz {
    interface IPersonalHomePageFansListener {
        void onSuccess(String identity, String nickName, List<FansAndFollowListEntity> beanList);

        void onFailure(String identity, String msg);
    }

    void getNetData(String userId, int add, String types, IPersonalHomePageFansListener beanListener);
}
