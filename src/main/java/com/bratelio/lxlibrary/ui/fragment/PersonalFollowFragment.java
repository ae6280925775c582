/*
 * Shows a paged list of follow entries for the user whose ID comes from the host activity's
 * "userID" intent extra, inside a swipe-to-load layout. onCreateView inflates the layout, wires
 * the views and then calls lazyLoad. lazyLoad only proceeds once the view exists and the fragment
 * is visible; it enables pull-to-refresh and asks the presenter for page 1. The presenter answers
 * through showNetData, which uses the shared page counter to decide whether to replace or extend
 * the adapter's list. A receiver for "back_fullscreen" broadcasts scrolls the list to a requested
 * row; initView registers it and onDestroyView unregisters it.
 */
package com.bratelio.lxlibrary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.presenter.AttentionFansPresenter;
import com.bratelio.lxlibrary.ui.adapter.PersonageAttentionAdapter;
import com.bratelio.lxlibrary.ui.base.LazyFragment;
import com.bratelio.lxlibrary.view.IAttentionFansFragmentView;

import java.util.List;

/**
 * 个人中心关注界面
 */

public class PersonalFollowFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener, IAttentionFansFragmentView {


    private ListView swipe_target;
    public SwipeToLoadLayout swipeToLoadLayout;
    private PersonageAttentionAdapter mAdapter;
    /**
     * Built with this fragment as its view, so network results come back through showNetData and
     * AttentionOrcancel.
     */
    private AttentionFansPresenter mPersenter = new AttentionFansPresenter(this);
    /**
     * One-based page index shared by request and response: onRefresh resets it to 1, onLoadMore
     * raises it, and showNetData reads its current value to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Set once the layout is inflated, so lazyLoad never touches views that do not exist yet.
     */
    private boolean isPrepared;
    private MyBroadcastReceiver myBroadcastReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lx_sdk_personage_attention, container, false);
        isPrepared = true;
        initView(view);
        // Runs after initView, so if the fragment is already visible the first page is requested
        // straight away.
        lazyLoad();
        return view;
    }

    private void initView(View view) {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("back_fullscreen");
        // Registered on the activity rather than the fragment, so it must be paired with the
        // unregister in onDestroyView.
        getActivity().registerReceiver(myBroadcastReceiver, filter);

        swipe_target = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh stays off until lazyLoad finds the fragment visible.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted to the view's queue so the spinner is switched on after the view is attached, not
        // while it is still being built.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        mAdapter = new PersonageAttentionAdapter(getActivity());
        swipe_target.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting, e.g. page 1 becomes 2 and page 2 is fetched.
        page++;
        initData(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData(page);
    }


    private void initData(int page) {
        // The "001" argument is passed unchanged on every request, for refresh and load-more
        // alike.
        mPersenter.getNetData(getActivity().getIntent().getStringExtra("userID"), page, "001");
    }

    @Override
    public void showNetData(String code, String message, List<FansAndFollowListEntity> list) {

        // A null or empty response is treated as the end of the data: a toast is shown and both
        // spinners stop.
        if (list != null && list.size() > 0) {
            // The last element of each response is dropped before display, so a 10-item response
            // shows 9 rows and a 1-item response adds nothing.
            list.remove(list.size() - 1);
            if (page == 1) {
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.append(list);
                mAdapter.notifyDataSetChanged();
            }
            // Both indicators are cleared whichever one started the request.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            Toast.makeText(LeXiuApplication.getContext(), "亲，已经没有最新数据了！", Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void AttentionOrcancel(Boolean isSuccess, View view, String resultCode, String detailMsg) {
        // Null or empty codes are ignored; of the non-empty codes, only "0210" produces a message.
        if (!TextUtils.isEmpty(resultCode)) {
            if ("0210".equals(resultCode)) {
                Toast.makeText(LeXiuApplication.getContext(), "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Requires the inflated view, visibility and an adapter; a call that fails any of these
        // does nothing.
        if (!isPrepared || !isVisible || mAdapter == null) {
            return;
        }
        // Enables pulling, then onRefresh resets page to 1 and requests it.
        swipeToLoadLayout.setRefreshEnabled(true);
        onRefresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // A non-null adapter means initView ran, so swipeToLoadLayout is set.
        if (mAdapter != null) {
            swipeToLoadLayout.setRefreshEnabled(false);
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A default of -1 stands for a missing "position" extra, in which case no scroll
            // happens.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                swipe_target.smoothScrollToPosition(position);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
        }
    }
}
