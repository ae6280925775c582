/*
 * Binds HistoryFragment's views on top of the views its superclass binding handles. The
 * recharge-now view serves as both a field and a click source, and its clicks go through a
 * debounced listener to target.onViewClicked(). unbind() clears the three fields and detaches that
 * listener.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
    private View rechargeNowView;

    public HistoryFragment_ViewBinding(final T target, View source) {
        super(target, source);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", MoneyTextView.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both for the error thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_recharge_now, "field 'mTvRechargeNow' and method 'onViewClicked'");
        target.mTvRechargeNow = Utils.castView(view, R.id.tv_recharge_now, "field 'mTvRechargeNow'", TextView.class);
        // Kept so unbind() can remove the listener from the same view instance.
        rechargeNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
    }

    @Override public void unbind() {
        // Read into a local first so the fields below can still be cleared after super.unbind()
        // has run.
        T target = this.target;
        super.unbind();

        target.mBalance = null;
        target.mTvRechargeNow = null;
        target.mStateLayout = null;

        rechargeNowView.setOnClickListener(null);
        rechargeNowView = null;
    }
}
