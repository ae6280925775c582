/*
 * Binds the three views of ServiceHelpFragment from the inflated layout and sends clicks on the
 * contact button to its onClick through a debouncing listener. unbind undoes this: it nulls the
 * fields, removes the listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;

public class ServiceHelpFragment_ViewBinding<T extends ServiceHelpFragment> implements Unbinder {
    protected T target;

    private View contactServerView;

    public ServiceHelpFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups fail, using the quoted description in the message, if a view is
        // missing or has another type.
        target.mStateTypeLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateTypeLayout'", AnimationStateTypeLayout.class);
        target.serHelpListView = Utils.findRequiredViewAsType(source, R.id.ser_help_listView, "field 'serHelpListView'", ExpandableListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_contact_server, "field 'mTvContactServer' and method 'onClick'");
        target.mTvContactServer = Utils.castView(view, R.id.tv_contact_server, "field 'mTvContactServer'", TextView.class);
        // Kept so that unbind can remove the listener from the same view.
        contactServerView = view;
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
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mStateTypeLayout = null;
        target.serHelpListView = null;
        target.mTvContactServer = null;

        contactServerView.setOnClickListener(null);
        contactServerView = null;

        this.target = null;
    }
}
