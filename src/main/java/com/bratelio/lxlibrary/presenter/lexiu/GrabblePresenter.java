/*
 * Loads search data into the view through the biz layer, using a Handler bound to the constructing
 * thread. A successful load is followed by showing the data, applying it, and loading the saved
 * history. The history methods only forward to the view, which does the actual storage.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.Grabble;
import com.bratelio.lxlibrary.biz.GrabbleBiz;
import com.bratelio.lxlibrary.biz.connector.IGrabbleBiz;
import com.bratelio.lxlibrary.view.IGrabbleView;

import java.util.List;

public class GrabblePresenter {

    private IGrabbleView grabbleView;
    private IGrabbleBiz grabbleBiz;
    private Handler mHandler = new Handler();

    public GrabblePresenter(IGrabbleView grabbleView) {
        this.grabbleView = grabbleView;
        grabbleBiz = new GrabbleBiz();
    }

    public void getGrabble()
    {
        grabbleBiz.getGrabble(new IGrabbleBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        grabbleView.showGrabble(null);
                    }
                });
            }

            @Override
            public void onSuccess(final List<Grabble> grabbleList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: the data is handed over, then applied, then history is
                        // loaded. On failure only the null data is shown, and no history is
                        // loaded.
                        grabbleView.showGrabble(grabbleList);
                        grabbleView.setGrabble();
                        grabbleView.getHistory();
                    }
                });
            }
        });
    }

    /**
     * The presenter keeps no history state; saving, clearing and reading are left entirely to the
     * view.
     */
    public void saveHistory(String content)
    {
        grabbleView.saveHistory(content);
    }

    public void cleanHistory()
    {
        grabbleView.cleanHistory();
    }

    public void getHistory()
    {
        grabbleView.getHistory();
    }
}
