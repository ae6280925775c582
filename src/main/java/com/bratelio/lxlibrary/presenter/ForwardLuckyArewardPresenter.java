/*
 * Sends a video award request and fetches a user's balance list. Both results go to the view
 * through a Handler bound to the thread that made the presenter. Failures carry no code or
 * message: the award result becomes null instead of true, and the balance list becomes null.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.Balance;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.IForwardLuckyArewardView;

import java.util.List;

public class ForwardLuckyArewardPresenter {
    private IVideoOperateBiz mVideoOperateBiz;
    private IForwardLuckyArewardView mView;
    /**
     * Bound to the constructing thread's Looper, so the areward and balance callbacks run on that
     * thread.
     */
    private Handler mHandler = new Handler();

    public ForwardLuckyArewardPresenter(IForwardLuckyArewardView view){
        mView = view;
        mVideoOperateBiz = new VideoOperateBiz();
    }

    public void getArewardData(String videoId, String userid){
        // The biz receives the user id first and the video id second, the reverse of this method's
        // parameter order.
        mVideoOperateBiz.postVideoAward(userid, videoId, new IVideoOperateBiz.OnVideoAwardlListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null, not false, marks failure, and true is passed only on success.
                        mView.areward(null);
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.areward(true);
                    }
                });
            }
        });
    }

    public void getBalance(String userId){
        mVideoOperateBiz.getVideoAward(userId, new IVideoOperateBiz.OnGetVideoAwardlListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.balance(null);
                    }
                });
            }

            @Override
            public void onSuccess(final List<Balance> balanceList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A successful call passes its list through as is, so an empty list still
                        // means success and only null means failure.
                        mView.balance(balanceList);
                    }
                });
            }
        });
    }
}
