/*
 * Fetches the news list through MyBiz without paging arguments and forwards either the News list
 * or the failure code and message to an IMyNewsView.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.News;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyNewsView;

import java.util.List;

public class MyNewsPresenter {
    private IMyNewsView iMyNewsView;
    private MyBiz myBiz;

    public MyNewsPresenter(IMyNewsView iMyNewsView) {
        this.iMyNewsView = iMyNewsView;
        myBiz = new MyBiz();
    }

    public void getNewsList() {
        // Which view method runs depends only on which callback MyBiz fires; the presenter keeps
        // no result state between calls.
        myBiz.getNewsList(new IMyBiz.OnNewsFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyNewsView.showNewsFailed(code, msg);
            }

            @Override
            public void onSuccess(List<News> newsList) {
                iMyNewsView.showNewsSuccess(newsList);
            }
        });
    }
}
