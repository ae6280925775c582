/*
 * Shows one spell group: its goods, the price for the current user, how many places remain, a
 * countdown to expiry, a status tip and the member list. loadData reads the group and order ids
 * from the arguments and calls loadGroupDetails. Its LoadingViewCallback passes a non-null result
 * to showDetails, and its retry calls the same method again. When the countdown ends,
 * refreshDetails fetches the group again, redraws it through showDetails and posts event type
 * 1476, which is the type WaitToGroupFragment reloads its list on. The order-details link opens
 * the order held in orderId.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SpellGroupApi;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.group.SpellGroupDetails;
import com.melnoro.leyaogo.ui.adapter.group.SpellGroupMemberAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.countdown.CountdownView;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SpellGroupDetailsFragment extends BaseOkHttpFragment {
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.iv_goods) ImageView mIvGoods;
    @BindView(R.id.tv_goods_title) TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_num) TextView mTvGoodsNum;
    @BindView(R.id.tv_goods_sub_title) TextView mTvGoodsSubTitle;
    @BindView(R.id.tv_group_price) MoneyTextView mTvGroupPrice;
    @BindView(R.id.tv_num_info) TextView mTvNumInfo;
    @BindView(R.id.rcv_join_info) RecyclerView mRcvJoinInfo;
    @BindView(R.id.tv_check_order_details) TextView mTvCheckOrderDetails;
    @BindView(R.id.view_count_down) CountdownView mViewCountDown;
    @BindView(R.id.ll_countdown) LinearLayout mLlCountDown;

    /**
     * Group to load; 0 when the arguments have no spell_group_id.
     */
    private long spellGroupId;
    /**
     * Order opened by the order-details link; 0 when the arguments have no order_id.
     */
    private long orderId;

    /**
     * showDetails replaces this with a new adapter on every call, refreshes included.
     */
    private SpellGroupMemberAdapter memberAdapter;

    public static SpellGroupDetailsFragment newInstance(Bundle bundle) {
        SpellGroupDetailsFragment fragment = new SpellGroupDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        spellGroupId = getArguments().getLong("spell_group_id", 0L);
        orderId = getArguments().getLong("order_id", 0L);

        loadGroupDetails();
    }

    private void loadGroupDetails() {
        // Requests the group by its id with a null third argument. The callback is built on the
        // fragment's root view, and its retry calls this method again.
        SpellGroupApi.getGrouponOpenDetail(mActivity, spellGroupId, null,
            new LoadingViewCallback<SpellGroupDetails>(mActivity, getView(), false) {
                @Override
                public void onRetryClick(View view) {
                    SpellGroupDetailsFragment.this.loadGroupDetails();
                }

                @Override
                public void onLoadSuccess(SpellGroupDetails spellGroupDetails, Response response,
                              LoadingViewCallback extra) {
                    // A null body leaves whatever is already on screen.
                    if (spellGroupDetails != null) {
                        showDetails(spellGroupDetails);
                    }
                }
            });
    }

    private void showDetails(SpellGroupDetails spellGroupDetails) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(spellGroupDetails.getGoodsPic()), mIvGoods);
        mTvGoodsTitle.setText(spellGroupDetails.getGoodsName());
        mTvGoodsSubTitle.setText(spellGroupDetails.getGoodsDesc());
        mTvGoodsNum.setText("x" + spellGroupDetails.getBuyNumber());

        // The group leader pays the leader price, everyone else the member price
        mTvGroupPrice.setAmount(spellGroupDetails.getLeaderUserId()
                == Utils.getUserLoginInfo().getUserId() ?
                spellGroupDetails.getLeaderPrice() : spellGroupDetails.getMemberPrice());

        // Type 2 always shows the full-group text with a count of 1 and never starts the
        // countdown, whatever the member counts are.
        if (spellGroupDetails.getGrouponType() == 2) {
            mTvNumInfo.setText(getString(R.string.spell_group_full_format, "1"));
            mLlCountDown.setVisibility(View.GONE);
        } else {
            // Example: memberCount 5 and joinCount 3 take the else branch. That shows the wait
            // text with "2" and counts down expireDateTime minus curDateTime. Both times come from
            // the response, so the device clock plays no part.
            if (spellGroupDetails.getMemberCount() == spellGroupDetails.getJoinCount()) {
                mLlCountDown.setVisibility(View.GONE);
                mTvNumInfo.setText(getString(R.string.spell_group_full_format,
                        spellGroupDetails.getMemberCount() + ""));
            } else {
                mLlCountDown.setVisibility(View.VISIBLE);
                mViewCountDown.start(spellGroupDetails.getExpireDateTime()
                        - spellGroupDetails.getCurDateTime());
                // When the countdown finishes, refreshDetails re-reads the group so the status and
                // counts after expiry are shown.
                mViewCountDown.setOnCountdownEndListener(
                        new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView countdownView) {
                                refreshDetails(countdownView);
                            }
                        });
                mTvNumInfo.setText(getString(R.string.spell_group_wait_format,
                        (spellGroupDetails.getMemberCount()
                                - spellGroupDetails.getJoinCount()) + ""));
            }
        }
        // Status 0 and 1 share the success icon and status 2 uses the failure icon. Status 2 also
        // hides the countdown, even if the branch above showed it. Any other code leaves the tip
        // text and icon as they were.
        switch (spellGroupDetails.getStatusCode()){
            case 0:
                setTipStatus("拼团中", R.drawable.pay_success_icon);
                break;
            case 1:
                setTipStatus("拼团成功", R.drawable.pay_success_icon);
                break;
            case 2:
                setTipStatus("拼团失败", R.drawable.icon_backorder_failed);
                mLlCountDown.setVisibility(View.GONE);
                break;
        }

        // A fresh adapter is built from the latest member list and the leader's user id.
        memberAdapter = new SpellGroupMemberAdapter(mActivity, spellGroupDetails.getGrouponOpenItemList(), spellGroupDetails.getLeaderUserId());
        mRcvJoinInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is null only on the first showDetails call, so the divider decoration is
        // added once. Adding it on every refresh would stack the dividers.
        if (mRcvJoinInfo.getAdapter() == null) {
            mRcvJoinInfo.addItemDecoration(new ListLineDecoration());
        }
        mRcvJoinInfo.setAdapter(memberAdapter);
    }

    private void refreshDetails(CountdownView countdownView) {
        // Uses a plain JsonCallback, so a refresh after the countdown shows no loading or retry
        // view. Only onSuccess is handled here.
        SpellGroupApi.getGrouponOpenDetail(mActivity, spellGroupId, null,
                new JsonCallback<SpellGroupDetails>(mActivity) {
                    @Override
                    public void onSuccess(SpellGroupDetails spellGroupDetails, Call call,
                                  Response response) {
                        if (spellGroupDetails != null) {
                            showDetails(spellGroupDetails);
                        }
                        // Posted after every successful response, including one with a null body.
                        EventBus.getDefault().post(new EventManager<>(1476));
                    }
                });
    }

    private void setTipStatus(String text, int resId) {
        // setCompoundDrawables draws nothing until the drawable has bounds, so its minimum size is
        // set first. The icon is placed above the text.
        Drawable drawable= getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTips.setText(text);
        mTvTips.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.group_details));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spell_group_details;
    }

    @OnClick(R.id.tv_check_order_details)
    public void onClick() {
        // Passes the current user's id and the orderId from the arguments; an orderId of 0 is
        // passed through as it is.
        Utils.openOrderDetail(mActivity, Utils.getUserLoginInfo().getUserId(), orderId, true);
    }
}
