/*
 * Dialog shell for choosing coupons. onCreateView inflates the shared layout, binds the views,
 * gives the list a vertical LinearLayoutManager, applies an optional title and confirm label, and
 * then calls setupViews so the subclass can fill the list. Cancel dismisses the dialog; confirm
 * only calls onConfirm, which does nothing unless overridden.
 */
package com.melnoro.leyaogo.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;

/**
 * 下单时选择优惠券/卡券的底部对话框：标题、列表、取消和确定按钮
 */
public abstract class BaseCouponDialog extends DialogFragment {
    @BindView(R.id.recycle_view)
    LoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_center)
    TextView mCenterTv;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_coupon, container, false);
        // Must run before the list and title are used, because mRecyclerView and mCenterTv stay
        // null until bound.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getTitle() != null) mCenterTv.setText(getTitle());
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        if (getButtonText() != null) confirm.setText(getButtonText());
        // Called last, so the subclass gets a bound list that already has its layout manager.
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released when the views are destroyed, so the fragment keeps no references to dead
        // views.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // Any click other than confirm counts as cancel. The confirm branch does not dismiss;
        // closing is up to onConfirm.
        if (view.getId() == R.id.tv_confirm) {
            onConfirm();
        } else {
            dismiss();
        }
    }

    /** 填充列表 */
    abstract void setupViews();

    /**
     * Null keeps the title text from the layout; a subclass overrides this to replace it.
     * getButtonText follows the same rule for the confirm label.
     */
    String getTitle() {
        return null;
    }

    String getButtonText() {
        return null;
    }

    /** 点击确定 */
    protected void onConfirm() {
    }
}
