/*
 * Sets up a four-tab pager over the user's group-buy order lists, with titles from
 * DataProviderUtils and the toolbar title set in initViews. onPageSelected records the chosen tab
 * index. onResume and onPause turn that index into a page name for SdkManager's page start and end
 * calls.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment;
import com.melnoro.leyaogo.utils.DataProviderUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;

/**
 * 我的拼团-页面
 *
 */
public class MySpellGroupFragment extends BaseTabFragment {
    /**
     * Starts at 0 and changes only in onPageSelected, so until the user switches tabs, resume and
     * pause report position 0.
     */
    private int currentPosition;//当前用户选中的tab位置
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static MySpellGroupFragment newInstance() {
        return new MySpellGroupFragment();
    }

    @Override
    public String[] getTabTitles() {
        return DataProviderUtils.getMySpellGroupTabs();
    }

    /**
     * Adds the tabs in position order 0 to 3 (all, WaitToGroup, Has, Failed) to the field list and
     * returns that same list; getTabCount reports the same 4.
     */
    @Override
    public ArrayList<Fragment> getTabFragments() {
        fragments.add(AllGroupFragment.newInstance());
        fragments.add(WaitToGroupFragment.newInstance());
        fragments.add(HasGroupFragment.newInstance());
        fragments.add(FailedGroupFragment.newInstance());
        return fragments;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.my_spell_group));
        // Pads the tab strip 30dp on the left and right, converted to pixels by Utils.dp2px.
        mSlidingTab.setPadding(Utils.dp2px(30.0F), 0, Utils.dp2px(30.0F), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public int getTabCount() {
        return 4;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        currentPosition = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkManager.onPageStart(getPageName(getCurrentPosition()));
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkManager.onPageEnd(getPageName(getCurrentPosition()));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Gives the name passed to SdkManager on resume and pause; the switch holds only a default
     * branch, so each index yields "unknown".
     */
    public String getPageName(int currentTabPosition) {
        switch (currentTabPosition) {
            default:
                return "unknown";
        }
    }
}
