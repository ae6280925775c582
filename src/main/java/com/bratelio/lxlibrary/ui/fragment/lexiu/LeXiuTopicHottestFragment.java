/*
 * Shows a topic's videos sorted by "hot" in a two-column staggered grid with pull-to-refresh and
 * load-more, and offers a button to record a new video. Refresh and load-more both ask
 * TopicVideoPresenter for a numbered page. Results come back through showTopicVideo, which stores
 * the response in fields. setTopicVideo then replaces or extends the adapter's list from those
 * fields. initView must run before setListener, because the listeners use the views and the topic
 * argument it reads.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import com.bratelio.lxlibrary.common.utils.lexiu.DividerGridItemDecoration;
import com.bratelio.lxlibrary.presenter.lexiu.TopicVideoPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuTopicAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragment;
import com.bratelio.lxlibrary.video.recorder.RecorderActivity;
import com.bratelio.lxlibrary.view.ITopicVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐秀频道   最热
 */

public class LeXiuTopicHottestFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ITopicVideoView {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private TopicVideoPresenter topicVideoPresenter;
    /**
     * Page last requested. It is reset to 1 on refresh and pre-incremented on load-more, so the
     * first load-more after a refresh asks for page 2.
     */
    private int currentPage;
    /**
     * Read from the "topic" argument; its channel id and topic id go with every request.
     */
    private Topic topic;
    private LeXiuTopicAdapter adapter;
    /**
     * Parameters from the first entry of the latest response. The list is replaced whole, not
     * merged.
     */
    private List<Parameter> parameter;
    /**
     * Holds only the videos of the latest response, one page at most. setTopicVideo hands this
     * list to the adapter.
     */
    private List<TopicVideoList> voideoList;

    private ImageView mIvLepai;

    public LeXiuTopicHottestFragment() {
        // Pages start at 1, so even a load-more before any refresh requests page 2.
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
        adapter = new LeXiuTopicAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // Two spans with orientation 1 (vertical), so items flow downward in two staggered
        // columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));

    }

    @Override
    public void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward. When scrolling has stopped and nothing more is
                // below, load-more is switched on, which starts the same request as pulling up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Posted so the refresh starts once the layout is attached; switching it on fires
        // onRefresh, which loads the first page when the fragment opens.
        swipeToLoadLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        mIvLepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are sent to login instead of the recorder.
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuTopicHottestFragment.this.getContext());
                } else {
                    Intent intent = new Intent(getContext(), RecorderActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Sends the next page number as a string, with 10 items per page and sort key "hot". The
        // final 2 marks an append, which setTopicVideo handles in its non-1 branch.
        topicVideoPresenter.getTopicVideoData("" + ++currentPage, "10", topic.getChannelId(), topic.getTopicId(), "hot", 2);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Asks for page 1 with final argument 1, so the result replaces the grid's contents.
        topicVideoPresenter.getTopicVideoData("" + currentPage, "10", topic.getChannelId(), topic.getTopicId(), "hot", 1);
    }

    @Override
    public void showTopicVideo(List<TopicList> list) {
        // A missing or empty response stops both spinners and tells the user there is no more
        // data. The shown list stays as it is.
        if (list == null || list.size() == 0) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            showToastShort("亲，已经没有数据了!");
        } else {
            parameter.clear();
            voideoList.clear();
            // The response is positional: entry 0 carries the parameters and entry 1 the videos,
            // so a non-empty list is expected to hold both.
            if (list.get(0).getParameter() != null && list.get(0).getParameter().size() > 0) {
                parameter = list.get(0).getParameter();
            }
            if (list.get(1).getVideoList() != null && list.get(1).getVideoList().size() > 0) {
                voideoList = list.get(1).getVideoList();

            } else {
                // If entry 1 has no videos, voideoList stays the list just cleared. A following
                // setTopicVideo then hands the adapter an empty list.
                showToastShort("亲，已经没有最新数据了!");
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setTopicVideo(int type) {
        // Type 1 (refresh) replaces the grid's contents. Any other value, such as 2 from
        // load-more, adds the page at the end.
        if (type == 1) {
            adapter.setList(voideoList);
        } else {
            adapter.append(voideoList);
        }
    }

}
