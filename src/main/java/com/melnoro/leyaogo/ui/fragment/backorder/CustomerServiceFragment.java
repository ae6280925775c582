/*
 * Hosts the after-sales entry screen as two tabs, an application form and a progress list, built
 * by the BaseTabFragment hooks below. When the arguments carry a nonzero order_id,
 * isTabLayoutEnabled hides the tab strip, shows a plain title and returns false; otherwise the
 * tabs are used. The arguments Bundle cached there is the one handed to ApplyServiceFragment.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment;

import java.util.ArrayList;

public class CustomerServiceFragment extends BaseTabFragment {
    @BindView(R.id.ll_left_container)
    LinearLayout mLlLeftContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;

    private boolean  hasOrderId; //是否有订单ID
    /**
     * Assigned only inside isTabLayoutEnabled, so getTabFragments passes null to
     * ApplyServiceFragment unless that method has run first.
     */
    private Bundle args;

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    protected void initViews() {
            initToolbar();
    }

    public static CustomerServiceFragment newInstance(Bundle args) {
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"售后申请", "进度查询"};
    }

    @Override
    public ArrayList<Fragment> getTabFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        ApplyServiceFragment applyFragment = ApplyServiceFragment.newInstance(args);
        EnquiryProgressFragment progressFragment = EnquiryProgressFragment.newInstance();

        fragments.add(applyFragment);
        fragments.add(progressFragment);

        return fragments;
    }

    @Override
    public int getTabCount() {
        // Must match the two titles and two fragments above.
        return 2;
    }

    @Override
    public boolean isTabLayoutEnabled() {

        if (getArguments() != null){
            args = getArguments();
            // Bundle.getLong returns 0 for a missing key, so an absent id and a zero id both count
            // as arriving without an order.
            hasOrderId = args.getLong("order_id") == 0?false:true;
        }

        if (hasOrderId) { //从订单过来
            mTvTitle.setVisibility(View.VISIBLE);
            // The title view takes the place of the hidden tab strip.
            mSlidingTab.setVisibility(View.GONE);
        }

        return !hasOrderId;

    }

    @OnClick(R.id.ll_left_container)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_container: //返回
                // The back area hands off to the activity's back handling.
                mActivity.onBackPressed();
                break;
        }
    }

}
