/*
 * Binds ServiceAndHelpListFragment's help list and contact-server text to views in the inflated
 * layout and routes taps on the contact view through a debouncing listener to the fragment's
 * onClick. unbind nulls those fields, detaches the listener and drops the target, so a binding can
 * be cleared only once.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class ServiceAndHelpListFragment_ViewBinding<T extends ServiceAndHelpListFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener set in the constructor.
     */
    private View contactServerView;

    public ServiceAndHelpListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRcvHelp = Utils.findRequiredViewAsType(source, R.id.rcv_help, "field 'mRcvHelp'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_contact_server, "field 'mTvContactServer' and method 'onClick'");
        target.mTvContactServer = Utils.castView(view, R.id.tv_contact_server, "field 'mTvContactServer'", TextView.class);
        this.contactServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here instead of
        // touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRcvHelp = null;
        target.mTvContactServer = null;
        this.contactServerView.setOnClickListener(null);
        this.contactServerView = null;
        this.target = null;
    }
}
