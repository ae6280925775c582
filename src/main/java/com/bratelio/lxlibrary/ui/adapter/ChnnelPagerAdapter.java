/*
 * Supplies one fragment page per channel to a ViewPager and takes each page title from channelList
 * at the same index, so the two lists must line up.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratelio.lxlibrary.bean.lexiu.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChnnelPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragments;

	public List<Channel> channelList;

	public ChnnelPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<Channel> channelList) {
		super(fm);
		this.mFragments = mFragments;
		this.channelList = channelList;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter tags each fragment by this id, so a new fragment object at the same
		// position gets a new id and is added instead of the old one being reused.
		return System.identityHashCode(mFragments.get(position)); // 频道更新后换上新的页面
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return channelList.get(position).getChannelName();
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

}
