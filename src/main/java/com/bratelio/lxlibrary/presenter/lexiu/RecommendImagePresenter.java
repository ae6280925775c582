/*
 * Fetches recommended users and sends follow requests for a set of user ids, relaying each result
 * to the view. Unlike the sibling presenters, the callbacks call the view directly instead of
 * posting through the handler, so the view runs on whatever thread the biz invokes them on.
 * disposeFollow only forwards to the view.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;
import com.bratelio.lxlibrary.biz.RecommendImageBiz;
import com.bratelio.lxlibrary.biz.connector.IRecommendImageBiz;
import com.bratelio.lxlibrary.view.IRecommendImageView;

import java.util.List;

/**
 * title：没有习惯推荐用户
 */
public class RecommendImagePresenter {
    private IRecommendImageBiz recommendImageBiz;
    private IRecommendImageView recommendImageView;
    private Handler mHandler;
    public RecommendImagePresenter(IRecommendImageView recommendImageView) {
        mHandler = new Handler();
        this.recommendImageView = recommendImageView;
        this.recommendImageBiz = new RecommendImageBiz();
    }

    /**
     * 获取没有习惯推荐用户
     */
    public void getRecommend() {
        recommendImageBiz.getRecommend(new IRecommendImageBiz.OnLoginFinishedListener() {

            @Override
            public void onSuccess(final List<RecommendImage> list) {
                // The list is passed before setRecommend, so the view holds the data when it
                // applies it.
                recommendImageView.getRecommend(list);
                recommendImageView.setRecommend();
            }

            @Override
            public void onFailed() {
                // Failure sends only a null list, without setRecommend.
                recommendImageView.getRecommend(null);
            }
        });
    }

    /**
     * 关注用户
     */
    public void setFollowUserList(StringBuffer userIdlist, String taskid,
                                  final int taskTimes) {
        // The ids arrive as one StringBuffer built by the caller, and taskid and taskTimes are
        // passed to the biz unchanged.
        recommendImageBiz.setFollowUserList(userIdlist, taskid, taskTimes,
                new IRecommendImageBiz.OnFollowUserFinishedListener() {


                    @Override
                    public void onSuccess(Boolean result) {
                        // Both outcomes call the same view method; the Boolean chosen by the biz
                        // is what tells them apart.
                        recommendImageView.setFollowUserList(result);
                    }

                    @Override
                    public void onFailed(Boolean result) {
                        recommendImageView.setFollowUserList(result);
                    }
                });
    }

    /**
     * Forwards to the view without any request.
     */
    public void disposeFollow() {
        recommendImageView.disposeFollow();
    }
}
