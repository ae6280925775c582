/*
 * Tabbed fragment. Once its view exists, it sets up the title bar, links the ViewPager to the
 * sliding tab strip using the subclass's titles and child fragments, and shows or hides the strip.
 * It sets the pager's offscreen limit to the tab count, so every tab page stays alive after it is
 * created. It also listens to its own page changes through empty callbacks that subclasses may
 * override.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

import java.util.ArrayList;

/**
 * 顶部标签 + ViewPager 的页面；子类提供标签标题和对应的 Fragment
 */
public abstract class BaseTabFragment extends BaseOkHttpFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.sliding_tab)
    public SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewpager)
    public CustomViewPager mViewpager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
        // getTabCount calls getTabTitles, so the titles must be ready before the view is created.
        // For example, with 4 tabs a limit of 4 keeps all pages alive.
        mViewpager.setOffscreenPageLimit(getTabCount());
        mViewpager.addOnPageChangeListener(this);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        mSlidingTab.setViewPager(mViewpager, getTabTitles(), getChildFragmentManager(), getTabFragments());
        // Hiding the strip uses GONE, so it takes no space, and the pager stays wired either way.
        mSlidingTab.setVisibility(isTabLayoutEnabled() ? View.VISIBLE : View.GONE);
    }

    public abstract String[] getTabTitles();

    public abstract ArrayList<Fragment> getTabFragments();

    public int getTabCount() {
        return getTabTitles().length;
    }

    public boolean isTabLayoutEnabled() {
        return true;
    }

    protected void setupTitleBar() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
