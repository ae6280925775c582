/*
 * Shows the user's orders in a screen with a title bar and five tabs labelled from titles. The
 * pager adapter creates one RoomGoodsOrderFragment per tab, and TabLayout takes the tab labels
 * from getPageTitle.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.room.fragment.RoomGoodsOrderFragment;

public class RoomGoodsOrderActivity extends BaseActivity {

    /**
     * The order of the entries sets the tab order, and their count also sets the pager size and
     * the offscreen limit.
     */
    private String[] titles = {"全部","待支付","待发货","已发货","已完成",};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SectionsPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_room_goods_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        setTitleBarTitle(getString(R.string.zlb_sdk_my_order));
        setTitleBarBackListener();

        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable, so all tabs keep their full width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); //设置tab为可滚动模式


    }

    /**
     * 用FragmentPagerAdapter 类对碎片进行了生成
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            // Each position gets a new fragment with no arguments, so the pages do not differ by
            // position here.
            return new RoomGoodsOrderFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by setupWithViewPager to label each tab.
            return titles[position];
        }
    }
}
