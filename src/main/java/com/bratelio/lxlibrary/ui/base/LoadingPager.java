/*
 * Shows one of three stacked children, a loading view, an error view or a success view, chosen by
 * mCurState. triggerLoadData sets the loading state, shows the loading view and submits a
 * LoadDataTask to a pool from ThreadPoolProxyFactory. The task calls the subclass's initData off
 * the main thread, stores the returned state, and posts refreshUIByState back to the view's
 * thread. Subclasses supply initData, returning SUCCESS or ERROR, and initSuccessView, which
 * builds the content view the first time the state becomes success. The error view's retry button
 * starts the same load again.
 */
package com.bratelio.lxlibrary.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.LogUtils;

/**
 * 框架包括了三部分，1.加载中 2.加载成功 3.加载失败
 */

public abstract class LoadingPager extends FrameLayout {
    /**
     * LoadedResult maps to 1 and 2, so 0 is only ever set by this class itself, in the field
     * initializer and in triggerLoadData.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;
    /**
     * Starts as loading, so the constructor shows the loading view before any load has been
     * triggered.
     */
    public int mCurState = STATE_LOADING;

    private View mLoadingView;
    private View mErrorView;
    private View mSuccessView;
    /**
     * Non-null while a load is running; triggerLoadData ignores calls while it is set, and the
     * task clears it when it finishes.
     */
    private LoadDataTask mLoadDataTask;

    public LoadingPager(Context context) {
        super(context);
        //初始化公共视图--帧布局里面三种视图
        initCommonView();
    }

    /**
     * 初始化loading， error两种view，进行帧布局进行add，
     * 同时通过refreshUIByState方法显示或者隐藏掉对应的view
     */
    private void initCommonView() {
        // Inflated without a parent and then added, so the frame layout's default params (match
        // parent both ways) apply.
        mLoadingView = View.inflate(getContext(), R.layout.lx_sdk_pager_loading, null);
        addView(mLoadingView);

        mErrorView = View.inflate(getContext(), R.layout.lx_sdk_pager_error, null);
        addView(mErrorView);
        // Retry works because the state is ERROR at this point, which passes the guard in
        // triggerLoadData.
        mErrorView.findViewById(R.id.error_btn_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            triggerLoadData();
            }
        });

        // The state is still LOADING here, so the loading view starts visible.
        refreshUIByState();
    }

    /**
     * 通过当前state值，显示对应的view
     */
    private void refreshUIByState() {
        // Every child is hidden first, so exactly one ends up visible after the switch.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        if (mSuccessView != null) {
            mSuccessView.setVisibility(View.GONE);
        }
        switch (mCurState) {
            case STATE_LOADING:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                // The success view is built once and reused on later success refreshes.
                if (mSuccessView == null) {
                    mSuccessView = initSuccessView();
                    addView(mSuccessView);
                }
                mSuccessView.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                mErrorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 根据当前状态来刷新UI界面，并且触发一个加载数据的动作
     */
    public void triggerLoadData() {
        //在success不加载数据，
        if (mCurState != STATE_SUCCESS && mLoadDataTask == null) {
            // Example: after a failure mCurState is 2 and no task is set, so a retry starts a new
            // load; a second tap during that load is ignored because mLoadDataTask is set.
            LogUtils.d("cxb","triggerLoadData");
            mCurState = STATE_LOADING;
            refreshUIByState();
            // The field is set before submit, so a trigger that arrives while the task is queued
            // is ignored.
            mLoadDataTask = new LoadDataTask();
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().submit(mLoadDataTask);
        }
    }

    class LoadDataTask implements Runnable {

        @Override
        public void run() {
            //真正的加载数据过程
            LoadedResult loadedResult = initData();
            // Runs on the pool thread; only the state field is written here, and views are updated
            // through the posted Runnable.
            mCurState = loadedResult.getState();
            // The views change on the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshUIByState();
                }
            });
            // Cleared after the refresh is posted, so a trigger that arrives before this line is
            // still ignored.
            mLoadDataTask = null;
        }
    }

    /**
     * Called on a background thread, and its result decides the next state.
     */
    public abstract LoadedResult initData();

    /**
     * Called on the main thread from refreshUIByState, only when no success view exists yet.
     */
    public abstract View initSuccessView();

    /**
     * 当前状态的枚举
     */
    public enum LoadedResult {
        //定义加载结果的枚举值，1 成功 2 失败
        SUCCESS(STATE_SUCCESS), ERROR(STATE_ERROR);
        /**
         * Holds the matching STATE_ constant, which the task copies into mCurState.
         */
        public int state;

        public int getState() {
            return state;
        }

        LoadedResult(int state) {
            this.state = state;
        }
    }

}
