/*
 * Requests LeXiu list data from the biz layer and delivers it to the view on the application
 * handler. The caller's `type` is captured and passed back with the result. A failure is reported
 * as a null list for the same `type`. Also holds a numeric comparator for channels.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.BaseLeXiu;
import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.biz.BaseLeXiuBiz;
import com.bratelio.lxlibrary.biz.connector.IBaseLeXiuBiz;
import com.bratelio.lxlibrary.view.IBaseLeXiuView;

import java.util.Comparator;
import java.util.List;

public class BaseLeXiuPresenter {

    private IBaseLeXiuView baseLeXiuView;
    private IBaseLeXiuBiz baseLeXiuBiz;

    public BaseLeXiuPresenter(IBaseLeXiuView baseLeXiuView) {
        this.baseLeXiuView = baseLeXiuView;
        baseLeXiuBiz = new BaseLeXiuBiz();
    }

    public void getLeXiuData(String muid, String token, String requestParams, final int type) {
        // The listener may be called on a worker thread, so both results are posted to the handler
        // rather than touching the view directly.
        baseLeXiuBiz.getLeXiuData(muid, token, requestParams, new IBaseLeXiuBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        baseLeXiuView.showLeXiuData(type, null);
                    }
                });
            }

            @Override
            public void onSuccess(final List<BaseLeXiu> baseLeXiuList) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        baseLeXiuView.showLeXiuData(type, baseLeXiuList);
                    }
                });
            }
        });
    }

    /**
     * Orders channels by their number string parsed as an int, so "9" sorts before "10". A number
     * that is not an integer makes parseInt throw NumberFormatException.
     */
    class CompareUnit implements Comparator<Channel> {
        @Override
        public int compare(Channel news01, Channel news02) {

            int sort;

            if (Integer.parseInt(news01.getNumber()) < Integer.parseInt(news02.getNumber())) {
                sort = -1;
            } else if (Integer.parseInt(news01.getNumber()) > Integer.parseInt(news02.getNumber())) {
                sort = 1;
            } else {
                sort = 0;
            }

            return sort;
        }
    }
}
