/*
 * Fetches a list of ForwardLuckyEntity rows for a user. It passes the list, with the server code
 * and message, to the view on the thread that created the presenter. The currentId and type values
 * go to the biz unchanged along with the user id and token.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;
import com.bratelio.lxlibrary.biz.ForwardLuckyPaiBiz;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IForwardLuckyBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.IForwardLuckyPaiFragmentView;

import java.util.List;

public class ForwardLuckyPaiPresenter {
    private IForwardLuckyBiz mModel;
    private IVideoOperateBiz mVideoOperateBiz;
    private IForwardLuckyPaiFragmentView mView;
    /**
     * Bound to the constructing thread's Looper, so getNetData on the view always runs on that
     * thread.
     */
    private Handler mHandler = new Handler();

    public ForwardLuckyPaiPresenter(IForwardLuckyPaiFragmentView view){
        mView = view;
        mModel = new ForwardLuckyPaiBiz();
        mVideoOperateBiz = new VideoOperateBiz();
    }


    /**
     * Success and failure both end in the view's getNetData. Failure passes a null list, so null
     * and not the code is the plain sign that the request failed.
     */
    public void getNetData (String userId, String token, String currentId, int type){
        mModel.getUserInfoNetData(userId, token, currentId, type, new IForwardLuckyBiz.IForwardLuckyPaiListener() {
            @Override
            public void onSuccess(final String code, final String msg, final List<ForwardLuckyEntity> attentionFansBeen) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getNetData(code, msg, attentionFansBeen);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getNetData(code, msg, null);
                    }
                });
            }
        });
    }
}
