/*
 * Serves a fixed list of fragments as ViewPager pages, taking each page title by index from a
 * parallel list of strings; the fragment list sets the page count, so the title list needs at
 * least as many entries.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐秀 类目里面的Adpter
 */

public class LeXiuTopicPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> al;
    private List<String> lt;

    public LeXiuTopicPagerAdapter(FragmentManager fm, ArrayList<Fragment> al, List<String> ad) {
        super(fm);
        this.al = al;
        this.lt=ad;
    }

    @Override
    public Fragment getItem(int i) {
        return al.get(i);
    }

    @Override public CharSequence getPageTitle(int position) {
        return lt.get(position).toString();
    }

    @Override
    public int getCount() {
        return al.size();
    }
}
