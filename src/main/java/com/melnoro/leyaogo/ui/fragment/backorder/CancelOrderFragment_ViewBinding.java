/*
 * Connects CancelOrderFragment's fields to views in a given layout and sends taps on the reason
 * selector and the commit button to the fragment's onClick. The constructor looks up each required
 * view by id and casts it to its field's type. The two clickable views are kept so their listeners
 * can be detached later. unbind nulls every bound field, both listeners and the target, so a
 * second call throws.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class CancelOrderFragment_ViewBinding<T extends CancelOrderFragment> implements Unbinder {
    /**
     * Set to null by unbind and used there as the marker that bindings are already cleared.
     */
    protected T target;

    /**
     * reasonView and commitView are held only so unbind can remove their click listeners.
     */
    private View reasonView;
    private View commitView;

    public CancelOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLabelRefundReason = Utils.findRequiredViewAsType(source, R.id.label_refund_reason, "field 'mLabelRefundReason'", TextView.class);
        // The description names both the field and the method, and ButterKnife puts it in the
        // error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_select_refund_reason, "field 'mTvSelectRefundReason' and method 'onClick'");
        target.mTvSelectRefundReason = Utils.castView(view, R.id.tv_select_refund_reason, "field 'mTvSelectRefundReason'", TextView.class);
        reasonView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not open
        // two reason dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLabelRefundAmount = Utils.findRequiredViewAsType(source, R.id.label_refund_amount, "field 'mLabelRefundAmount'", TextView.class);
        target.mTvRefundAmountLimit = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_limit, "field 'mTvRefundAmountLimit'", TextView.class);
        target.mEdtRefundAmount = Utils.findRequiredViewAsType(source, R.id.edt_refund_amount, "field 'mEdtRefundAmount'", EditText.class);
        target.mLlRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_refund_amount, "field 'mLlRefundAmount'", LinearLayout.class);
        target.mLabelRefundDescription = Utils.findRequiredViewAsType(source, R.id.label_refund_description, "field 'mLabelRefundDescription'", TextView.class);
        target.mEdtRefundNote = Utils.findRequiredViewAsType(source, R.id.edt_refund_note, "field 'mEdtRefundNote'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
        target.mTvCommit = Utils.castView(view1, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        commitView = view1;
        // Same debounce for commit, which guards against stacking two confirm dialogs.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // Guards against a double unbind, since target is the only record of the bound state.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mLabelRefundReason = null;
        t.mTvSelectRefundReason = null;
        t.mLabelRefundAmount = null;
        t.mTvRefundAmountLimit = null;
        t.mEdtRefundAmount = null;
        t.mLlRefundAmount = null;
        t.mLabelRefundDescription = null;
        t.mEdtRefundNote = null;
        t.mTvCommit = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // into the fragment.
        reasonView.setOnClickListener(null);
        reasonView = null;
        commitView.setOnClickListener(null);
        commitView = null;


        this.target = null;
    }
}
