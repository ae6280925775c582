/*
 * Loads the exchange list through MyBiz and forwards the result to an IMyAssetsExchangeView. A
 * failure arrives with its code and message, and a success arrives with the list of Exchange items
 * as received.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.Exchange;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyAssetsExchangeView;

import java.util.List;

public class MyAssetsExchangePresenter {
    private IMyAssetsExchangeView iMyAssetsExchangeView;
    private MyBiz myBiz;

    public MyAssetsExchangePresenter(IMyAssetsExchangeView iMyAssetsExchangeView) {
        this.iMyAssetsExchangeView = iMyAssetsExchangeView;
        myBiz = new MyBiz();
    }

    public void getExchange() {
        // Each call passes a new anonymous listener, so repeated calls each deliver their own
        // result to the same view.
        myBiz.getExchange(new IMyBiz.OnGetExchangeFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyAssetsExchangeView.showExchangeFailed(code, msg);
            }

            @Override
            public void onSuccess(List<Exchange> exchanges) {
                iMyAssetsExchangeView.showExchangeSuccess(exchanges);
            }
        });
    }
}
