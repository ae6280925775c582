/*
 * Shows one ranking, named by the "rankingName" extra, as a paged list ordered by number. Refresh
 * and load-more call RankingPresenter.getRanking with a page number, the ranking name and a mode
 * code: 1 replaces the list and 2 appends. showRanking stores and sorts the first element's
 * content and stops the spinners. setRanking then passes that stored list to the adapter according
 * to the code.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Content;
import com.bratelio.lxlibrary.bean.lexiu.RankingList;
import com.bratelio.lxlibrary.presenter.lexiu.RankingPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuRankingAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IRankingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeXiuRankingActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IRankingView {

    private SwipeToLoadLayout swipeToLoadLayout;
    private LeXiuRankingAdapter adapter;
    private ListView swipe_target;
    /**
     * Page of the last request. onRefresh resets it to 1 and onLoadMore increments it first.
     */
    private int page=1;
    private RankingPresenter rankingPresenter=new RankingPresenter(this);
    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private List<Content> rankingList;
    private String rankingName;
    private TextView name;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_lexiu_ranking;
    }

    @Override
    public void initView() {
        rankingName=getIntent().getStringExtra("rankingName");
        name= (TextView) getViewById(R.id.name);
        name.setText(rankingName);
        rankingList=new ArrayList<>();
        swipe_target = (ListView) getViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        adapter=new LeXiuRankingAdapter(getContext());
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posting waits until the layout is attached. Switching to refreshing then starts the
        // first load through onRefresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the contains check keeps the
        // back-home list free of duplicates.
        if (!LeXiuApplication.backHomeActivityList.contains(this)){
            LeXiuApplication.backHomeActivityList.add(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.back){
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Pre-increment means the first load-more after a refresh asks for page 2.
        rankingPresenter.getRanking(""+(++page),rankingName,2);
    }

    @Override
    public void onRefresh() {
        page=1;
        rankingPresenter.getRanking(""+(page),rankingName,1);
    }

    @Override
    public void showRanking(List<RankingList> rankDatas) {
        // A null or empty response only stops the spinners, leaving the stored list and adapter as
        // they were.
        if (rankDatas == null || rankDatas.isEmpty()) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            if (rankDatas.get(0).getContent()!=null && !rankDatas.get(0).getContent().isEmpty()){
                rankingList =rankDatas.get(0).getContent();
                // Each page is sorted on its own. Appended pages are not re-sorted together with
                // earlier ones.
                Collections.sort(rankingList,new CompareUnit());
            }else {
                showToastShort("亲，已经没有数据了!");
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setRanking(int type) {
        // Any code other than 1 appends.
        if (type==1){
            adapter.setList(rankingList);
        }else {
            adapter.append(rankingList);
        }
    }

    // Sorts entries by number, highest first
    class CompareUnit implements Comparator<Content> {

        /**
         * Returns -1 when lhs is larger, so numbers 5, 12 and 8 sort as 12, 8, 5. Equal numbers
         * return 0, and because Collections.sort is stable they keep their received order.
         */
        @Override
        public int compare(Content lhs, Content rhs) {
            if (lhs.getNumber()>rhs.getNumber())
                return -1;
            else if(lhs.getNumber()<rhs.getNumber())
                return 1;
            else
                return 0;
        }
    }
}
