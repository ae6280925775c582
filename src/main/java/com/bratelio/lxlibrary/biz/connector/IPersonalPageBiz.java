/*
 * Personal home page requests: toggling attention on a user, loading one's own page as TabNumBean
 * counts, loading another user's profile, and loading room info. Each method returns void and
 * answers through its own listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.MyRoomInfo;
import com.bratelio.lxlibrary.bean.personal.TabNumBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;

import java.util.List;

public interface IPersonalPageBiz {

    interface IPersonalHomePageListeener {
        /**
         * Success passes code and ty strings together with the isAttention boolean.
         */
        void onSuccess(String code, String ty, boolean isAttention);

        void onFailure(String code, String msg);
    }
    void cancelOrAttentionNet(String userId, String pageIndex, IPersonalHomePageListeener personalHomePageListeener);

    interface IPersonalSelfHomeAgeListener {
        void onSuccess(String identity, String nickName, List<TabNumBean> beanList);

        void onFailure(String identity, String msg);

        /**
         * onTokenError is a third outcome besides success and failure, so every implementer has to
         * handle it.
         */
        void onTokenError();
    }
    void getSelfHomeAge(String userId, IPersonalSelfHomeAgeListener personalSelfHomeAgeListener);

    // 他人主页
    interface IPersonalOhersHomeAgeListener {
        void onSuccess(String identity, String nickName, List<UserIndfoBean> beanList);

        void onFailure(String identity, String msg);
    }

    /**
     * Uses the same success and failure shape as IPersonalDataBiz, also with UserIndfoBean items.
     */
    void getOthersHomeAge(String userId, IPersonalOhersHomeAgeListener othersListener);


    interface OnMyRoomInfoFinishedListener {
        void onSuccess(MyRoomInfo myRoomInfo);

        void onFailed();
    }

    /**
     * Takes userId, liveId, token and typ; MyRoomInfo comes back as a single object, not as a
     * list.
     */
    void getMyRoomInfo(String userId, String liveId, String token, String typ, OnMyRoomInfoFinishedListener listener);
}
