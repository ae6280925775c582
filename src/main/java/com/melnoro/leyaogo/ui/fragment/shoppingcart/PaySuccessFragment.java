/*
 * Shows the result after a payment or a recharge, chosen by a "type" argument. initViews sets the
 * toolbar title from the type, and loadData sets the tip text and hides the bottom buttons for any
 * non-zero type. Both back paths close the hosting activity. The two buttons either post an event
 * and close, or open the order detail and close.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessFragment extends BaseOkHttpFragment {

    /**
     * Zero when the argument is missing; it is used only to open the order detail.
     */
    private long orderId;
    private int type;

    @BindView(R.id.tv_back_to_home)
    RoundTextView mTvBackToHome;
    @BindView(R.id.tv_check_order)
    RoundTextView mTvCheckOrder;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.ll_bottom_button)
    LinearLayout mLlBottomButton;

    /**
     * Only "orderId" is stored here, so a fragment made through this factory always reads type 0
     * and shows the payment texts with the bottom buttons visible.
     */
    public static PaySuccessFragment newInstance(long orderId) {

        Bundle args = new Bundle();
        PaySuccessFragment fragment = new PaySuccessFragment();
        args.putLong("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        orderId = getArguments().getLong("orderId", 0);
        type = getArguments().getInt("type", 0);
        // type 0 is an order payment, anything else a recharge
        setToolbarTitle(type == 0 ? (CharSequence) getString(R.string.pay_result) : (CharSequence) getString(R.string
                .recharge_result));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTips.setText(type == 0 ? getString(R.string.pay_success) : getString(R.string.recharge_success));
        // The back-to-home and check-order buttons make sense only for an order payment, so the
        // recharge result hides the whole bottom bar.
        mLlBottomButton.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true after finishing the activity, which marks the back press as handled here
        // and skips the base back handling.
        mActivity.finish();
        return true;
    }

    @Override
    public void goBack() {
        mActivity.finish();
    }

    @OnClick({R.id.tv_back_to_home, R.id.tv_check_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_home:
                // Posts event 771 and then closes the activity that hosts this screen.
                EventBus.getDefault().post(new EventManager<>(771));
                mActivity.finish();
                break;
            case R.id.tv_check_order:
                long uId = Utils.getUserLoginInfo().getUserId();
                // Opens the order detail with the logged-in user's id and the stored orderId;
                // finishing afterwards removes this result screen from the activity stack.
                Utils.openOrderDetail(mActivity, uId, orderId, false);
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PPaySuccess";
    }
}
