/*
 * Backs a personal home page. It loads the signed-in user's tab counts and another user's profile,
 * follows or unfollows between two users, and fetches room info. Each request goes through the one
 * PersonalPageBiz made in the constructor. Each result is reposted through one Handler, so view
 * methods run on the thread that built the presenter. Failures reuse the success view methods with
 * null data or false, except for the self-page token error, which has its own view method.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.MyRoomInfo;
import com.bratelio.lxlibrary.bean.personal.TabNumBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.biz.PersonalPageBiz;
import com.bratelio.lxlibrary.biz.connector.IPersonalPageBiz;
import com.bratelio.lxlibrary.view.IPersonalHomePageView;

import java.util.List;

public class PersonalHomePagePresenter {
    private IPersonalPageBiz mModel;
    private IPersonalHomePageView mView;
    /**
     * Bound to the constructing thread's Looper. Every view call in this class is posted through
     * it.
     */
    private Handler mHandler = new Handler();

    public PersonalHomePagePresenter(IPersonalHomePageView view) {
        mView = view;
        mModel = new PersonalPageBiz();
    }

    //----------自己个人主页数据-----------
    public void getSelfNetData(String userId) {
        // There are three outcomes. A token error calls onTokenError with no data. Success passes
        // the TabNumBean list. Failure passes the code and message with a null list.
        mModel.getSelfHomeAge(userId, new IPersonalPageBiz.IPersonalSelfHomeAgeListener() {
            @Override
            public void onTokenError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.onTokenError();
                    }
                });
            }

            @Override
            public void onSuccess(final String code, final String msg, final List<TabNumBean> fansAndFollowListEntities) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getSelfNetData(code, msg, fansAndFollowListEntities);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getSelfNetData(code, msg, null);
                    }
                });
            }
        });
    }

    //----------他人个人主页数据-----------
    public void getOthersNetData(String userId) {
        // Same shape as the self request, but without a token error branch. A failure yields a
        // null UserIndfoBean list.
        mModel.getOthersHomeAge(userId, new IPersonalPageBiz.IPersonalOhersHomeAgeListener() {
            @Override
            public void onSuccess(final String code, final String msg, final List<UserIndfoBean> fansAndFollowListEntities) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getOthersNetData(code, msg, fansAndFollowListEntities);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getOthersNetData(code, msg, null);
                    }
                });
            }
        });
    }

    public void cancelOrFollowFans(String userId, String followId){
        // The view gets false both when the server returns false and when the request fails, and
        // only the code and message differ. So the boolean alone cannot tell a failed request from
        // a negative result.
        mModel.cancelOrAttentionNet(userId, followId, new IPersonalPageBiz.IPersonalHomePageListeener() {
            @Override
            public void onSuccess(final String code, final String msg, final boolean result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.cancelOrAtentionNetData(code, msg, result);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.cancelOrAtentionNetData(code, msg, false);
                    }
                });
            }
        });
    }

    //----------获取终端展示房间信息-----------
    public void getRoomInfo(String userId, String token, String anchorId, String osType) {
        // The token and osType are handed to the biz unchanged along with the two ids.
        mModel.getMyRoomInfo(userId, token, anchorId, osType, new IPersonalPageBiz.OnMyRoomInfoFinishedListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure passes null room info and does not call setRoomInfo.
                        mView.getRoomInfo(null);
                    }
                });
            }

            @Override
            public void onSuccess(final MyRoomInfo myRoomInfoList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getRoomInfo(myRoomInfoList);
                        // Runs in the same posted task right after getRoomInfo, so the view
                        // already holds the new room info when this runs.
                        mView.setRoomInfo();
                    }
                });
            }
        });
    }
}
