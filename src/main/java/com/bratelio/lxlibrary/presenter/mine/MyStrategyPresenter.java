/*
 * Looks up strategy entries through MyBiz using a query key and shows the LyStrategy list on an
 * IMyStrategyView. The failure callback has no code or message, so on failure the view receives
 * only a bare signal.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.LyStrategy;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyStrategyView;

import java.util.List;

public class MyStrategyPresenter {
    private IMyStrategyView iMyStrategyView;
    private MyBiz myBiz;

    public MyStrategyPresenter(IMyStrategyView iMyStrategyView) {
        this.iMyStrategyView = iMyStrategyView;
        myBiz = new MyBiz();
    }

    /**
     * queryKey is passed to MyBiz as is; this presenter never reads it.
     */
    public void getStrategyList(String queryKey) {
        // Each lookup registers its own listener, so when several lookups are started, each result
        // reaches the view when MyBiz fires its callback.
        myBiz.getStrategyList(queryKey, new IMyBiz.OnStrategyFinishedListener() {
            @Override
            public void onFailed() {
                iMyStrategyView.showStrategyFailed();
            }

            @Override
            public void onSuccess(List<LyStrategy> lyStrategyList) {
                iMyStrategyView.showStrategySuccess(lyStrategyList);
            }
        });
    }
}
