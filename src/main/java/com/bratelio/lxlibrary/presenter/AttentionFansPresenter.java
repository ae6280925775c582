/*
 * Loads a user's fans or follow list and follows or unfollows one user, then hands each result to
 * the view. Both requests go through biz objects created in the constructor. Every callback is
 * reposted through one Handler, so the view runs on the thread that built the presenter. On
 * failure the list or the follow flag is passed as null, so the view tells the outcomes apart by
 * null and not by separate methods.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;
import android.view.View;

import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.biz.AttentionFansBiz;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IAttentionFansBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.IAttentionFansFragmentView;

import java.util.List;

public class AttentionFansPresenter {
    private IAttentionFansBiz mModel;
    private IVideoOperateBiz mVideoOperateBiz;
    private IAttentionFansFragmentView mView;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the presenter. That thread must have a Looper, and all view updates run there.
     */
    private Handler mHandler = new Handler();


    public AttentionFansPresenter(IAttentionFansFragmentView view) {
        mView = view;
        mModel = new AttentionFansBiz();
        mVideoOperateBiz = new VideoOperateBiz();
    }

    /**
     * The type value goes to the biz unchanged. A failure reaches the same view method with a null
     * list, so an empty list and a failed request differ only by null.
     */
    public void getNetData(String userId, int type, String token) {
        mModel.getNetData(userId, type, token, new IAttentionFansBiz.IPersonalHomePageFansListener() {
            @Override
            public void onSuccess(final String code, final String msg, final List<FansAndFollowListEntity> attentionFansBeen) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showNetData(code, msg, attentionFansBeen);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showNetData(code, msg, null);
                    }
                });
            }
        });
    }



    /**
     * The View argument comes back untouched, so the view gets the same View it supplied.
     */
    public void  cancelOrFollowFans(String userId, final int status, final View view){
        mVideoOperateBiz.postVideoAttention(userId, status, new IVideoOperateBiz.OnVideoAttentionListener() {
            @Override
            public void onFailed(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure passes null for the flag, along with the server code and
                        // message.
                        mView.AttentionOrcancel(null, view, code, msg);
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 0 gives false. For example, status 0 yields true
                        // and status 1 yields false.
                        if (status == 0) {
                            mView.AttentionOrcancel(true, view, null, null);
                        }else {
                            mView.AttentionOrcancel(false, view,null, null);
                        }
                    }
                });
            }
        });

    }
}
