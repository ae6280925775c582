/*
 * Sends two kinds of blacklist request for a user, one through PullBlackBiz and one through
 * PushBlackBiz, and hands both outcomes to the view. Results are reposted through a Handler bound
 * to the constructing thread. Both requests end in the view's reportPull, so the view sees one
 * flag and user id whichever request produced them.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;

import com.bratelio.lxlibrary.biz.PullBlackBiz;
import com.bratelio.lxlibrary.biz.PushBlackBiz;
import com.bratelio.lxlibrary.biz.connector.IPullBlackBiz;
import com.bratelio.lxlibrary.biz.connector.IPushBlackBiz;
import com.bratelio.lxlibrary.view.IPullBlackView;

public class PullBlackPresenter {
    private IPullBlackBiz mModel;
    private IPushBlackBiz mPushModel;
    private IPullBlackView mView;
    /**
     * Bound to the constructing thread's Looper, so reportPull on the view always runs on that
     * thread.
     */
    private Handler mHandler = new Handler();

    public PullBlackPresenter(IPullBlackView view) {
        mView = view;
        mModel = new PullBlackBiz();
        mPushModel = new PushBlackBiz();
    }



    public void reportPull(String userId){
        // Failure passes null for both arguments. On success the flag and user id come from the
        // biz response, not from this method's userId parameter.
        mModel.reportPull(userId, new IPullBlackBiz.IReportPullBlackListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportPull(null, null);
                    }
                });
            }

            @Override
            public void onSuccess(final boolean isPullBlack, final String userId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportPull(isPullBlack, userId);
                    }
                });
            }
        });
    }



    public void reportPush(String userId){
        // Follows the same rule as reportPull: null for both values on failure, and the biz's flag
        // and user id on success.
        mPushModel.reportPush(userId, new IPushBlackBiz.IReportPushBlackListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportPull(null, null);
                    }
                });
            }

            @Override
            public void onSuccess(final boolean isPullBlack, final String userId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportPull(isPullBlack, userId);
                    }
                });
            }
        });
    }
}
