/*
 * Connects ShareBottomDialog's two share buttons and its cancel button from the inflated layout.
 * It stores the share buttons in the dialog's fields and routes all three clicks through
 * debouncing listeners to onClick, which tells them apart by view id. unbind nulls the two fields,
 * detaches all three listeners and clears target, and it throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class ShareBottomDialog_ViewBinding<T extends ShareBottomDialog> implements Unbinder {
    protected T target;
    private View wxFriendView;
    private View wxMomentView;
    private View cancelView;

    public ShareBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.share_wxFriend, "field 'mShareWxFriend' and method 'onClick'");
        target.mShareWxFriend = Utils.castView(view, R.id.share_wxFriend, "field 'mShareWxFriend'", TextView.class);
        // Each clickable view is kept in its own field so unbind can detach its listener.
        wxFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxMoment, "field 'mShareWxMoment' and method 'onClick'");
        target.mShareWxMoment = Utils.castView(view, R.id.share_wxMoment, "field 'mShareWxMoment'", TextView.class);
        wxMomentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel is looked up only for its click, so it has no field on the dialog, but its view
        // is still kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mShareWxFriend = null;
        target.mShareWxMoment = null;

        // Listeners are removed from the stored views, because the dialog's fields are already
        // nulled and cancel never had one.
        wxFriendView.setOnClickListener(null);
        wxFriendView = null;
        wxMomentView.setOnClickListener(null);
        wxMomentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
