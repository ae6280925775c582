/*
 * Builds a row of TextView tabs from the ViewPager adapter's page titles inside a horizontal
 * scroll view. Tab clicks go to the pager, and the pager's page-change listener calls selectTab,
 * which recolours every tab and centres the chosen one, so the pager alone decides the current
 * page. setViewPager must be called before setCurrentTab.
 */
package com.bratelio.lxlibrary.common.utils.lexiu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟 ViewPager 联动的标签栏：每页一个标题，点标题翻页，当前页标题变红并滚到可见。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;
    /**
     * Kept in a field so the same instance can be removed when another pager is set, leaving only
     * one pager driving the strip.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs together are narrower.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears old tabs and detaches from the previous pager first, so calling this again
        // rebuilds the strip from scratch; passing null leaves it empty.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // The pager needs its adapter before this call; tabs are built once, so later adapter
        // changes need another setViewPager call.
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp of side padding converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight change comes back through onPageSelected, not from here.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Selecting the page the pager already shows fires no onPageSelected, so the starting tab
        // is highlighted here.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Needs setViewPager first; the highlight follows through the page-change listener.
     */
    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#E8383D") : Color.parseColor("#333333"));
        }
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Lines the tab's centre up with the view's centre: view width 400, tab left 500 and
            // width 100 give 500 - 150 = 350; negative targets are clamped to the start.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
