/*
 * Hosts the card-voucher screen as tabs in the inherited tab frame. Titles come from
 * DataProviderUtils.getCouponCardTabs and pages from getTabFragments, and two buttons above them
 * open the activate and recharge activities.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.ActivateCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment;
import com.melnoro.leyaogo.utils.DataProviderUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;

public class CardVoucherNewFragment extends BaseTabFragment {


    @BindView(R.id.tv_activate_card_voucher)
    TextView mTvActivateCardVoucher;
    @BindView(R.id.tv_buy_card_voucher)
    TextView mTvBuyCardVoucher;
    /**
     * Filled only by getTabFragments; each call adds two more entries to this same list.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    public static CardVoucherNewFragment newInstance() {
        return new CardVoucherNewFragment();
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public String[] getTabTitles() {
        return DataProviderUtils.getCouponCardTabs();
    }

    @Override
    public ArrayList<Fragment> getTabFragments() {
        // The usable-vouchers page is added before the used one, which fixes their order in the
        // returned list.
        tabFragments.add(CanUseCardVoucherFragment.newInstance());
        tabFragments.add(UsedCardVoucherFragment.newInstance());
        return tabFragments;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.card_voucher));
        // mSlidingTab comes from the base class; it gets 5 dp of padding on the left and right and
        // none on the top or bottom.
        mSlidingTab.setPadding(Utils.dp2px(5.0F), 0, Utils.dp2px(5.0F), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_voucher_tab;
    }

    @OnClick({R.id.tv_activate_card_voucher, R.id.tv_buy_card_voucher})
    public void onClick(View view) {
        // Clicks from any id other than the two bound ones do nothing.
        switch (view.getId()) {
            case R.id.tv_activate_card_voucher:
                //激活
                Utils.openActivity(mActivity, ActivateCardActivity.class);
                break;
            case R.id.tv_buy_card_voucher:
                //充值
                Utils.openActivity(mActivity, RechargeSaleCardActivity.class);
                break;
        }
    }
}
