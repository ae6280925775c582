/*
 * Lists a topic's videos under sort key "new" in a two-column staggered grid, with
 * pull-to-refresh, load-more and a record button. TopicVideoPresenter receives a page request and
 * reports back through showTopicVideo, which keeps the response in fields. setTopicVideo then
 * either resets or extends the adapter from them. Listeners set in setListener depend on the views
 * and topic argument prepared in initView, so initView has to come first.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.bean.lexiu.TopicList;
import com.bratelio.lxlibrary.bean.lexiu.TopicVideoList;
import com.bratelio.lxlibrary.presenter.lexiu.TopicVideoPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuTopicAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragment;
import com.bratelio.lxlibrary.video.recorder.RecorderActivity;
import com.bratelio.lxlibrary.view.ITopicVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐秀频道   最新
 */

public class LeXiuTopicNewestFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ITopicVideoView {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private TopicVideoPresenter topicVideoPresenter;
    /**
     * Page number last sent. Refresh sets it to 1, and each load-more raises it before sending,
     * giving 2, 3, and so on.
     */
    private int currentPage;
    /**
     * Comes from the "topic" argument; every request carries its channel and topic ids.
     */
    private Topic topic;
    private LeXiuTopicAdapter adapter;

    private List<Parameter> parameter;
    /**
     * Holds only the latest page of videos, which setTopicVideo passes to the adapter.
     */
    private List<TopicVideoList> voideoList;

    private ImageView mIvLepai;


    public LeXiuTopicNewestFragment() {
        this.currentPage = 1;
        topicVideoPresenter = new TopicVideoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_fragment_lexiu_topic;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            topic = (Topic) bundle.get("topic");
        }

        voideoList = new ArrayList<>();
        parameter = new ArrayList<>();
        swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) getViewById(R.id.swipe_target);
        mIvLepai = (ImageView) getViewById(R.id.participation);

        // Uses the default add and remove animations; unlike the hot list, no divider decoration
        // is added.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two spans with orientation 1 (vertical).
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));

        adapter = new LeXiuTopicAdapter(getContext());
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Downward scrolling (direction 1) has ended at the bottom, so load-more is turned
                // on, as if the user had pulled up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Deferred until the layout is attached; turning refreshing on fires onRefresh and loads
        // page 1 on open.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        mIvLepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor must log in before the recorder opens.
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuTopicNewestFragment.this.getContext());
                } else {
                    Intent intent = new Intent(getContext(), RecorderActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onLoadMore() {
        // Requests the next page, 10 items, sort key "new". The trailing 2 makes setTopicVideo
        // append.
        topicVideoPresenter.getTopicVideoData("" + ++currentPage, "10", topic.getChannelId(), topic.getTopicId(), "new", 2);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Page 1 with trailing 1, so the results replace what the grid shows.
        topicVideoPresenter.getTopicVideoData("" + currentPage, "10", topic.getChannelId(), topic.getTopicId(), "new", 1);
    }

    @Override
    public void showTopicVideo(List<TopicList> list) {
        // With no response data, both spinners stop and a toast says nothing more is available.
        // The grid keeps its items.
        if (list == null || list.size() == 0) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            showToastShort("亲，已经没有数据了!");
        } else {
            parameter.clear();
            voideoList.clear();

            // Entry 0 holds the parameters and entry 1 the videos, so a non-empty list should
            // contain both.
            if (list.get(0).getParameter() != null && list.get(0).getParameter().size() > 0) {
                parameter = list.get(0).getParameter();
            }
            if (list.get(1).getVideoList() != null && list.get(1).getVideoList().size() > 0) {
                voideoList = list.get(1).getVideoList();
            } else {
                // With no videos in entry 1, voideoList remains the emptied list, so the adapter
                // next gets nothing to add or an empty replacement.
                showToastShort("亲，已经没有最新数据了!");
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setTopicVideo(int type) {
        // A refresh (1) swaps in the new page; a load-more (2) adds it after the existing items.
        if (type == 1) {
            adapter.setList(voideoList);
        } else {
            adapter.append(voideoList);
        }
    }
}
