/*
 * Shows the coupons passed in the "coupon_data" argument and reports which one the user picked.
 * The adapter reports check changes through onCheckChanged, which stores the position. onConfirm
 * then hands that stored position to the confirm listener and dismisses. The arguments must be set
 * before onCreate runs, because setupViews reads the list loaded there.
 */
package com.melnoro.leyaogo.view.dialog;

import android.os.Bundle;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCoupon;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.CouponCanUseAdapter;

import java.util.List;

public class CouponDialog extends BaseCouponDialog implements CouponCanUseAdapter.OnCheckChangeListener, CouponCanUseAdapter.OnUseClickListener {

    private List<CanUseCoupon> coupons;
    /**
     * -1 means no coupon is checked. The listener receives -1 if the user confirms without
     * checking any row.
     */
    private int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coupons = getArguments().getParcelableArrayList("coupon_data");
    }

    @Override
    void setupViews() {
        CLog.logWithTag("hcy", "mList=" + coupons.size());
        mCenterTv.setText(getString(R.string.coupon_ticket));
        // The adapter receives the current selectedPosition, which is -1 until a row has been
        // checked.
        CouponCanUseAdapter adapter = new CouponCanUseAdapter(getActivity(), coupons, selectedPosition);
        adapter.setOnUseClickListener(this);
        adapter.setOnCheckChangeListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    String getButtonText() {
        return getString(R.string.use_one_time);
    }


    @Override
    public void onCheckChanged(int position) {
        selectedPosition = position;
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();

        // The listener is optional; the dialog dismisses either way.
        if (confirmListener != null) {
            confirmListener.onConfirmed(selectedPosition);
        }
        dismiss();
    }

    private OnConfirmClickListener confirmListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmed(int position);
    }
}
