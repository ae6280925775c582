/*
 * Submits a profile completion form (nickname, sex, birthday, height, weight, area, introduction)
 * for a user. It shows the result on the thread that created the presenter. All eight strings go
 * to the biz without any checks here.
 */
package com.bratelio.lxlibrary.presenter;

import android.content.Context;
import android.os.Handler;

import com.bratelio.lxlibrary.biz.PerfectBiz;
import com.bratelio.lxlibrary.biz.connector.IPerfectBiz;
import com.bratelio.lxlibrary.view.IPerfectInformationView;

//完善信息
public class PerfectInformationPresenter {
    private IPerfectBiz mModel;
    private IPerfectInformationView mView;
    /**
     * Bound to the constructing thread's Looper, so complete on the view runs there.
     */
    private Handler mHandler = new Handler();

    public PerfectInformationPresenter(IPerfectInformationView view) {
        this.mView = view;
        mModel = new PerfectBiz();
    }

    /**
     * Success passes the biz's perfect flag and message, and that flag may itself be false.
     * Failure passes null for both, so null is the only sign that the request failed.
     */
    public void cpmplete(String userId, String nickName, String sex, String birthday,
                         String height, String weight, String area, String personalIntroduction, Context context) {
        mModel.complete(userId, nickName, sex, birthday, height, weight, area, personalIntroduction, context, new IPerfectBiz.IPerfectBizListener() {
            @Override
            public void onSuccess(final Boolean perfect, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.complete(perfect, msg);
                    }
                });
            }

            @Override
            public void onFailure() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.complete(null, null);
                    }
                });
            }
        });
    }

}
