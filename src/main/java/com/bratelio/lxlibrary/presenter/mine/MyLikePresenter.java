/*
 * Loads a page of the user's likes through MyBiz and shows either the Like list or the failure
 * code and message on an IMyLikeView.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.Like;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyLikeView;

import java.util.List;

public class MyLikePresenter {
    private IMyLikeView iMyLikeView;
    private MyBiz myBiz;

    public MyLikePresenter(IMyLikeView iMyLikeView) {
        this.iMyLikeView = iMyLikeView;
        myBiz = new MyBiz();
    }

    /**
     * The paging strings go to MyBiz unchanged. Each call gets a new listener, so each page result
     * reaches the view separately.
     */
    public void getLikeList(String pageSize, String pageIndex) {
        myBiz.getLikeList(pageSize, pageIndex, new IMyBiz.OnLikeFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyLikeView.showLikeFailed(code, msg);
            }

            @Override
            public void onSuccess(List<Like> likes) {
                iMyLikeView.showLikeSuccess(likes);
            }
        });
    }
}
