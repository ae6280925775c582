/*
 * Shows the outcome after paying for a spell group that is found by order number. It shows whether
 * the user opened or joined the group, how many places remain, a countdown, a row of member
 * avatars and one or two action buttons. loadData reads order_no and calls loadGroupDetails, which
 * stores the response in details and passes a non-null one to showDetails. The buttons act on
 * their label text: they open the user's own order or a share dialog built from details. Back,
 * goBack and event type 1449 each finish the hosting activity instead of returning to an earlier
 * screen.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SpellGroupApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.group.MyGroup;
import com.melnoro.leyaogo.model.response.group.SpellGroupDetails;
import com.melnoro.leyaogo.ui.adapter.group.SpellGroupAvatarAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.countdown.CountdownView;
import com.melnoro.leyaogo.view.dialog.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SpellGroupPaySuccessFragment extends BaseOkHttpFragment {
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.tv_num_info) TextView mTvNumInfo;
    @BindView(R.id.rcv_join_info) RecyclerView mRcvJoinInfo;
    @BindView(R.id.view_count_down) CountdownView mViewCountDown;
    @BindView(R.id.tv_one) RoundTextView mTvOne;
    @BindView(R.id.tv_two) RoundTextView mTvTwo;
    @BindView(R.id.stateLayout) AnimationStateTypeLayout mStateTypeLayout;
    @BindView(R.id.ll_countdown_view) LinearLayout mLlCountdownView;

    /**
     * null when the arguments have no order_no.
     */
    private String orderNo;

    private SpellGroupAvatarAdapter avatarAdapter;
    /**
     * The last response, kept for the buttons. getSelfOrderId searches its member list and
     * showShareDialog copies fields from it.
     */
    private SpellGroupDetails details;

    public static SpellGroupPaySuccessFragment newInstance(String orderNo) {
        SpellGroupPaySuccessFragment fragment = new SpellGroupPaySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        orderNo = getArguments().getString("order_no", null);
        mStateTypeLayout.setVisibility(View.VISIBLE);

        loadGroupDetails();
    }

    private void loadGroupDetails() {
        // Looks the group up by order number, passing 0 as the group id; retry calls this method
        // again.
        SpellGroupApi.getGrouponOpenDetail(mActivity, 0L, orderNo, new LoadingViewCallback<SpellGroupDetails>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View view) {
                SpellGroupPaySuccessFragment.this.loadGroupDetails();
            }

            @Override
            public void onLoadSuccess(SpellGroupDetails spellGroupDetails, Response response, LoadingViewCallback extra) {
                // Stored even when null. showShareDialog checks it before use.
                details = spellGroupDetails;
                if (null != spellGroupDetails) {
                    showDetails(spellGroupDetails);
                }
            }
        });
    }

    private void showDetails(SpellGroupDetails spellGroupDetails) {
        List<SpellGroupDetails.GrouponOpenItemBean> list = new ArrayList<>();
        // Compares the logged-in user with the leader: the leader sees the group-opened text and
        // anyone else sees the joined text.
        mTvTips.setText(Utils.getUserLoginInfo().getUserId() == spellGroupDetails.getLeaderUserId() ? "开团成功" : "参团成功");
        // Type 2 shows the full-group text with 1, a single order-details button and no countdown,
        // and lists the members with no placeholders.
        if (spellGroupDetails.getGrouponType() == 2) {
            mTvNumInfo.setText(getString(R.string.spell_group_full_format, "1"));
            mTvOne.setVisibility(View.GONE);
            mTvTwo.setVisibility(View.VISIBLE);
            mTvTwo.setText("查看订单详情");
            mLlCountdownView.setVisibility(View.GONE);
            list.addAll(spellGroupDetails.getGrouponOpenItemList());
        } else {
            // Example: memberCount 4 and joinCount 4 show the full text with "4". memberCount 4
            // and joinCount 1 show the wait text with "3".
            mTvNumInfo.setText(spellGroupDetails.getMemberCount() == spellGroupDetails.getJoinCount()
                    ? getString(R.string.spell_group_full_format, spellGroupDetails.getMemberCount()+"")
                    : getString(R.string.spell_group_wait_format, (spellGroupDetails.getMemberCount()
                    - spellGroupDetails.getJoinCount()) +""));
            //团满了
            if (spellGroupDetails.getMemberCount() == spellGroupDetails.getJoinCount()) {
                // Full group: only the second button shows, labelled for order details. The
                // countdown container's visibility is not changed here.
                mTvOne.setVisibility(View.GONE);
                mTvTwo.setVisibility(View.VISIBLE);
                mTvTwo.setText("查看订单详情");
            } else {
                // Open places: the first button opens the order, the second invites friends, and
                // the countdown container is shown.
                mTvOne.setVisibility(View.VISIBLE);
                mTvTwo.setVisibility(View.VISIBLE);
                mTvOne.setText("查看订单详情");
                mTvTwo.setText("邀请好友参团");
                mLlCountdownView.setVisibility(View.VISIBLE);
            }
            // Started in both cases, using the expiry and current times from the response.
            mViewCountDown.start(spellGroupDetails.getExpireDateTime() - spellGroupDetails.getCurDateTime());

            // Members are copied into the local list, so the placeholders below never enter the
            // list in details that getSelfOrderId searches. With 4 places and 1 joined, the
            // adapter gets 1 member and 3 empty entries.
            list.addAll(spellGroupDetails.getGrouponOpenItemList());
            // Empty entries stand for the places still open in the group
            for (int i = 0; i < spellGroupDetails.getMemberCount() - spellGroupDetails.getJoinCount(); i++) {
                list.add(new SpellGroupDetails.GrouponOpenItemBean());
            }
        }
        // Horizontal row; the new adapter replaces any earlier one.
        mRcvJoinInfo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        avatarAdapter = new SpellGroupAvatarAdapter(mActivity, list, spellGroupDetails.getLeaderUserId());
        mRcvJoinInfo.setAdapter(avatarAdapter);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishes the activity instead of popping this fragment, and returning true reports the
        // back press as handled.
        mActivity.finish();
        return true;
    }

    @Override
    public void goBack() {
        mActivity.finish();
    }

    @Override
    protected void initViews() {

        setToolbarTitle(getString(R.string.spell_group_pay));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_pay_suc;
    }

    @OnClick({R.id.tv_one, R.id.tv_two})
    public void onClick(View view) {
        // Both bound ids are RoundTextView, so this cast holds for every view this handler
        // receives.
        RoundTextView textView = (RoundTextView) view;
        // The action follows the label, not the button. showDetails gives the order-details label
        // to the first button when places are open and to the second when the group is full or of
        // type 2.
        switch (view.getId()) {
            case R.id.tv_one:
                if (textView.getText().equals("查看订单详情")) {
                    // Opens the current user's own order in this group, then finishes so that back
                    // does not return here.
                    Utils.openOrderDetail(mActivity, Utils.getUserLoginInfo().getUserId(), getSelfOrderId(details.getGrouponOpenItemList()), true);
                    mActivity.finish();
                } else if (textView.getText().equals("邀请好友参团")) {
                    showShareDialog();
                }
                break;
            case R.id.tv_two:
                if (textView.getText().equals("查看订单详情")) {
                    Utils.openOrderDetail(mActivity, Utils.getUserLoginInfo().getUserId(), getSelfOrderId(details.getGrouponOpenItemList()), true);
                    mActivity.finish();
                } else if (textView.getText().equals("邀请好友参团")) {
                    showShareDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // Does nothing until a response has been stored.
        if (null != details) {
            // The share dialog takes a MyGroup, so only the id, picture, activity name and
            // description are copied across.
            MyGroup group = new MyGroup();
            group.setGrouponId(details.getGrouponId());
            group.setGoodsPic(details.getGoodsPic());
            group.setActivityName(details.getActivityName());
            group.setGoodsDesc(details.getGoodsDesc());
            ShareBottomDialog share = ShareBottomDialog.newInstance(group);
            share.show(getFragmentManager(), "share");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // Event type 1449 closes the screen; other types reach only the base handler.
        if (event.getType() == 1449) {
            mActivity.finish();
        }
    }

    /**
     * Returns the order id of the first member entry whose user id matches the logged-in user. It
     * returns 0 when the list is empty or no entry matches. Example: entries for users 7 and 9,
     * with user 9 logged in, return the second entry's order id.
     */
    private long getSelfOrderId(List<SpellGroupDetails.GrouponOpenItemBean> list) {
        if (!CheckUtils.isEmptyList(list)) {
            for (SpellGroupDetails.GrouponOpenItemBean bean : list) {
                if (bean.getMemberUserId() == Utils.getUserLoginInfo().getUserId()) {
                    return bean.getOrderId();
                }
            }
        }
        return 0L;
    }
}
