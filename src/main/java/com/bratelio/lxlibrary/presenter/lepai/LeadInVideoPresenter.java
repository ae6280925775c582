/*
 * Loads the local video list on a pooled background thread and hands the result to the view on the
 * application handler. `MyRunnable` asks the biz layer for the data off the calling thread, then
 * posts a task that shows the grid or, if the query threw, the error view. The presenter holds its
 * view weakly, and the runnable holds the presenter weakly. If either has been collected by the
 * time a step runs, that step does nothing. Item clicks go straight back to the view.
 */
package com.bratelio.lxlibrary.presenter.lepai;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.biz.LeadInVideoBiz;
import com.bratelio.lxlibrary.biz.connector.ILeadInVideoBiz;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;
import com.bratelio.lxlibrary.view.ILeadInVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 本地视频 presenter
 */
public class LeadInVideoPresenter {

    /**
     * Weak, so a pending background query does not keep a closed screen alive. Every use re-reads
     * it and skips the work when it has been cleared.
     */
    private WeakReference<ILeadInVideoView> mILeadInVideoViewWeakReference;

    private ILeadInVideoBiz mILeadInVideoBiz;

    public LeadInVideoPresenter(ILeadInVideoView view){
        mILeadInVideoViewWeakReference = new WeakReference<ILeadInVideoView>(view);
        mILeadInVideoBiz = new LeadInVideoBiz();
    }

    public void initData(){
        // Each call submits a new query, so repeated calls run separate loads whose results reach
        // the view in whatever order they finish.
        MyRunnable runnable = new MyRunnable(this);
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(runnable);
    }

    public void itemClick(int position){
        ILeadInVideoView view = mILeadInVideoViewWeakReference.get();
        if(view != null){
            view.itemClick(position);
        }
    }

    /**
     * Static and holding only a weak reference, so a queued or running task does not pin the
     * presenter or, through it, the view.
     */
    static class MyRunnable implements Runnable{

        private WeakReference<LeadInVideoPresenter> mWeakReference;

        public MyRunnable(LeadInVideoPresenter presenter){
            this.mWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            try {
                final LeadInVideoPresenter presenter = mWeakReference.get();
                if(presenter != null) {
                    // Runs on the pool thread. Any exception thrown here, including from the biz
                    // query, falls through to the error branch below.
                    final ArrayList videoInfoBeans = presenter.mILeadInVideoBiz.queryData(LeXiuApplication.getContext());
                    LeXiuApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The presenter is looked up again because it may have been collected
                            // between the query finishing and this posted task running.
                            LeadInVideoPresenter presenter1 = mWeakReference.get();
                            if (presenter1 != null) {
                                ILeadInVideoView iLeadInVideoView = presenter1.mILeadInVideoViewWeakReference.get();
                                if (iLeadInVideoView != null) {
                                    iLeadInVideoView.setGride(videoInfoBeans);
                                    // The grid data is set before the grid is shown, so the view
                                    // never displays it empty or stale.
                                    iLeadInVideoView.showGrideView();
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // The error view is shown through the handler like the success path. The log line
                // below runs at once on the pool thread, usually before this task.
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LeadInVideoPresenter presenter = mWeakReference.get();
                        if (presenter != null) {
                            ILeadInVideoView iLeadInVideoView = presenter.mILeadInVideoViewWeakReference.get();
                            if (iLeadInVideoView != null) {
                                iLeadInVideoView.showErrorView();
                            }
                        }
                    }
                });
                LogUtils.d("cxb","Exception = " + e.toString());
                e.printStackTrace();
            }
        }
    }

}
