/*
 * Shows one topic's posts in two swipeable tabs, "最新" and "最热". initView finds the title and pager
 * views, reads the Topic passed in the "topic" intent extra, shows its name, and then calls
 * setViewPager. setViewPager hands the same Topic to both fragments and binds them to the tab
 * strip. The activity also registers itself in LeXiuApplication.backHomeActivityList, so another
 * screen can close it with the rest of that list.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.common.utils.lexiu.SlidingTabLayout;
import com.bratelio.lxlibrary.ui.adapter.LeXiuTopicPagerAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragmentActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeXiuTopicHottestFragment;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeXiuTopicNewestFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：话题页面
 */
public class LeXiuTopicActivity extends BaseFragmentActivity{
    /**
     * Tab titles and fragments live in two parallel lists: the title at index i labels the
     * fragment at index i.
     */
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<String> tabTitles;
    private LeXiuTopicPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments;
    private LeXiuTopicHottestFragment hottestFragment;
    private LeXiuTopicNewestFragment newestFragment;
    private Topic topic;
    private TextView topic_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the shared list free of duplicate entries for this instance.
        if (!LeXiuApplication.backHomeActivityList.contains(this)) {
            LeXiuApplication.addBackHomeActivity(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_lexiu_topic;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) getViewById(R.id.topic_viewPager);
        tabLayout = (SlidingTabLayout) getViewById(R.id.topic_tabs);
        topic_title = (TextView) getViewById(R.id.topic_title);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        hottestFragment = new LeXiuTopicHottestFragment();
        newestFragment = new LeXiuTopicNewestFragment();


        // May be null. In that case the title keeps its layout text, and both fragments receive a
        // null "topic".
        topic = (Topic) getIntent().getSerializableExtra("topic");
        if (topic!=null){
            String topicName = topic.getTopicName();
            topic_title.setText(topicName);
        }
        setViewPager();
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called only after the superclass has finished its own teardown.
        LeXiuApplication.getInstance().releaseActivity();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Needs tabTitles, fragments and both fragment instances, which initView creates just before
     * it calls this. Calling it a second time would add a second pair of titles and fragments to
     * the lists.
     */
    public void setViewPager() {
        tabTitles.add("最新");
        tabTitles.add("最热");

        // The order must match tabTitles: index 0 is the newest tab and index 1 the hottest tab.
        fragments.add(newestFragment);
        fragments.add(hottestFragment);

        // One Bundle instance is set as the arguments of both fragments, so both read the same
        // Topic.
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic",topic);
        newestFragment.setArguments(bundle);
        hottestFragment.setArguments(bundle);

        pagerAdapter = new LeXiuTopicPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Must run after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }
}
