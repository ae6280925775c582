/*
 * Pages through a fixed list of ready-made views, one view per page. Each page's view is also the
 * key the pager uses to identify the page.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品广告翻页：每页一个现成的 View。
 */
public class CompanyAdViewPagerAdapter extends PagerAdapter {

    private final List<View> viewList;

    public CompanyAdViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // The view itself is attached, so each view in the list must appear only once and have no
        // other parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
