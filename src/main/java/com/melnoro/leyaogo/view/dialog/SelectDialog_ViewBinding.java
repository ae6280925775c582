/*
 * Connects SelectDialog's cancel, title, OK and list views from the inflated layout to its fields.
 * Clicks on cancel and OK go through debouncing listeners to its onClick, which receives the
 * clicked view and switches on its id. unbind nulls those fields, detaches both listeners and
 * clears target; calling it a second time throws IllegalStateException.
 */
package com.melnoro.leyaogo.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class SelectDialog_ViewBinding<T extends SelectDialog> implements Unbinder {
    protected T target;
    private View cancelView;
    private View okView;

    public SelectDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and it appears in
        // the failure raised when the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'mDialogCancel' and method 'onClick'");
        target.mDialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'mDialogCancel'", TextView.class);
        // Kept so unbind can remove the click listener later.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title view has no click handler, so no reference to it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.dialog_title, "field 'mDialogTitle'");
        target.mDialogTitle = Utils.castView(view, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'mDialogOk' and method 'onClick'");
        target.mDialogOk = Utils.castView(view, R.id.dialog_ok, "field 'mDialogOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRcvRefund = Utils.findRequiredViewAsType(source, R.id.rcv_refund, "field 'mRcvRefund'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mDialogCancel = null;
        target.mDialogTitle = null;
        target.mDialogOk = null;
        target.mRcvRefund = null;

        // Listeners are removed through the stored views, because the dialog's own fields were
        // nulled just above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
