/*
 * Runs a search through the biz layer and posts the result to the view on a Handler bound to the
 * constructing thread. The caller's `type` comes back with every result, so the view can match a
 * result to its request. A failure is delivered as a null list. `clearData` only forwards to the
 * view.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.biz.GrabbleResultBiz;
import com.bratelio.lxlibrary.biz.connector.IGrabbleResultBiz;
import com.bratelio.lxlibrary.view.IGrabbleResultView;

import java.util.List;

public class GrabbleResultPresenter {

    private IGrabbleResultView grabbleResultView;
    private IGrabbleResultBiz grabbleResultBiz;
    private Handler mHandler = new Handler();

    public GrabbleResultPresenter(IGrabbleResultView grabbleResultView) {
        this.grabbleResultView = grabbleResultView;
        grabbleResultBiz = new GrabbleResultBiz();
    }

    public void getGrabbleResult(String muid, String token, String content, final int type)
    {
        // Each call starts an independent request. With several in flight, results reach the view
        // in completion order, each tagged with its own `type`.
        grabbleResultBiz.getGrabbleResult(muid, token, content, new IGrabbleResultBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        grabbleResultView.showGrabbleData(type, null);
                    }
                });
            }

            @Override
            public void onSuccess(final List<GrabbleResult> grabbleResult) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        grabbleResultView.showGrabbleData(type, grabbleResult);
                    }
                });
            }
        });
    }

    /**
     * Clears the view's data without contacting the biz layer or cancelling requests in flight.
     */
    public void clearData()
    {
        grabbleResultView.clearData();
    }
}
