/*
 * Supplies a fixed set of fragments to a pager. The page count comes from the PersonageData list,
 * while each page's fragment comes from the fragment list at the same index. The fragment list
 * therefore needs at least as many entries as the data list. getPageTitle returns null, so no page
 * titles are supplied.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratelio.lxlibrary.bean.personal.PersonageData;

import java.util.ArrayList;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter{
    private  List<PersonageData> lt;
    private  ArrayList<Fragment> al;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<PersonageData> lt, ArrayList<Fragment> al) {
        super(fm);
        this.lt = lt;
        this.al = al;
    }

    @Override
    public Fragment getItem(int position) {
        return al.get(position);
    }

    @Override
    public int getCount() {
        return lt.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
