/*
 * A lazily loaded page listing the fans of the user whose ID is in the host activity's "userID"
 * extra, using PersonageAttentionAdapter and presenter type "002". onCreateView inflates the
 * layout, wires the swipe layout and list, and registers a "back_fullscreen" receiver that scrolls
 * the list to a broadcast position. A fetch starts only once the view exists and the page is
 * visible, whichever comes last. Refresh and load-more set the page number before calling the
 * presenter, and showNetData replaces the data for page 1 or appends it otherwise, then stops both
 * indicators.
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

public class PersonalFansFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener, IAttentionFansFragmentView {
    public SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipe_target;
    private PersonageAttentionAdapter mAdapter;
    /**
     * The page of the most recent request; showNetData uses it to decide between replacing and
     * appending.
     */
    private int page = 1;
    private boolean isPrepared;
    /**
     * Built with this fragment as the callback target for showNetData and AttentionOrcancel.
     */
    private AttentionFansPresenter mPresenter = new AttentionFansPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lx_sdk_personage_fans, container, false);
        // Marked ready before lazyLoad below, so a page shown before its view existed loads now.
        isPrepared = true;
        initView(view);
        // This covers pages made visible before creation; later visibility changes reach lazyLoad
        // through LazyFragment.onVisible.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Example: while the page is hidden isVisible is false, so nothing is fetched until the
        // user switches to it.
        if (isPrepared&&isVisible&&mAdapter!=null){
            swipeToLoadLayout.setRefreshEnabled(true);
            onRefresh();
        }
    }
    @Override
    public void onLoadMore() {
        // Example: from page 3 this requests page 4, and the result is appended.
        page = page + 1;
        initData(page);
    }

    @Override
    public void onRefresh() {
        // Going back to 1 makes the next response replace the adapter's contents.
        page = 1;
        initData(page);
    }
    private  void initData(int page){
        // Type "002" selects this list in the shared presenter; the following page uses "001".
        mPresenter.getNetData(getActivity().getIntent().getStringExtra("userID"),page,"002");
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The adapter is created in initView, so a non-null value means the swipe layout is
        // assigned.
        if (mAdapter!=null){
            swipeToLoadLayout.setRefreshEnabled(false);
        }
    }
    @Override
    public void onClick(View v) {

    }

    private MyBroadcastReceiver myBroadcastReceiver;

    private void initView(View view) {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter callFilter = new IntentFilter("back_fullscreen");
        // The receiver lives on the activity until onDestroyView unregisters it.
        getActivity().registerReceiver(myBroadcastReceiver, callFilter);

        swipe_target = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Disabled here; lazyLoad turns it on once the page is visible.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Runs after attachment, so the refreshing indicator shows until a response arrives.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // Assigned last, which makes the mAdapter check in lazyLoad true only after full setup.
        mAdapter = new PersonageAttentionAdapter(getActivity());
        swipe_target.setAdapter(mAdapter);
    }

    @Override
    public void showNetData(String state,String meg,List<FansAndFollowListEntity> list) {
        if (list!=null&&list.size()>0){
            // The last entry is removed before use, so an entry count of n shows n - 1 rows for
            // this page.
            list.remove(list.size()-1);
            // The page field may already hold a later request's number if another fetch started
            // meanwhile.
            if (page == 1) {
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.append(list);
                mAdapter.notifyDataSetChanged();
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }else{
            // No data: a toast is shown and the current list stays.
            Toast.makeText(LeXiuApplication.getContext(), "亲，已经没有最新数据了！", Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void AttentionOrcancel(Boolean isAttention, View view, String code, String msg) {
        // Code "0210" is the only one that gives feedback.
        if (!TextUtils.isEmpty(code)&&"0210".equals(code)){
            Toast.makeText(LeXiuApplication.getContext(), "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myBroadcastReceiver != null) {
            // Matches the registration in initView.
            getActivity().unregisterReceiver(myBroadcastReceiver);
        }
    }

    /**
     * 接收广播，将列表滚动到指定位置
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast without a position, which is ignored.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                swipe_target.smoothScrollToPosition(position);
            }
        }
    }
}
