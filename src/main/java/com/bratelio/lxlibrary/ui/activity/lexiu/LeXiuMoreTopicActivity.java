/*
 * Shows the topics of the channel named in the "ChannelName" extra as a grid. initView starts the
 * request through MoreTopicPresenter, and the IMoreTopicView callbacks then run as a pair.
 * getTopicData stores the received list, and setTopicData builds a new adapter over whatever list
 * is stored.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.presenter.lexiu.MoreTopicPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuMoreTopicAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMoreTopicView;

import java.util.ArrayList;
import java.util.List;

public class LeXiuMoreTopicActivity extends BaseActivity implements IMoreTopicView{
    private GridView gv_more;
    private LeXiuMoreTopicAdapter adapter;
    /**
     * Starts as an empty list, so the grid is empty when no data has been stored.
     */
    private List<Topic> moreTopicList;
    private MoreTopicPresenter moreTopicPresenter=new MoreTopicPresenter(this);
    private String ChannelName;
    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_more_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check avoids adding this activity to the shared back-home list twice.
        if (!LeXiuApplication.backHomeActivityList.contains(this)){
            LeXiuApplication.addBackHomeActivity(this);
        }
    }

    @Override
    public void initView() {
        ChannelName=getIntent().getStringExtra("ChannelName");
        gv_more= (GridView) getViewById(R.id.gv_more);
        moreTopicList=new ArrayList<>();
        moreTopicPresenter.getTopicData(ChannelName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeXiuApplication.getInstance().releaseActivity();
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.back){
            finish();
        }
    }

    @Override
    public void getTopicData(List<Topic> topicList) {
        // A null or empty list only shows the toast and keeps the previously stored list.
        if (topicList==null||topicList.size()==0){
            showToastShort("亲，已经没有数据了!");
        }else {
            this.moreTopicList=topicList;
        }
    }

    @Override
    public void setTopicData() {
        // A new adapter is built each time, replacing whatever the grid showed before.
        adapter=new LeXiuMoreTopicAdapter(getContext(),moreTopicList);
        gv_more.setAdapter(adapter);
    }
}
