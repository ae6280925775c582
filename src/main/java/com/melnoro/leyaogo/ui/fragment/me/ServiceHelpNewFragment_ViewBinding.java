/*
 * Adds the contact-button binding on top of the RefreshAndLoadFragment binding, which the
 * constructor runs first, and sends debounced clicks to the no-argument onClick. unbind lets the
 * parent clear its bindings and then releases the contact field and listener.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class ServiceHelpNewFragment_ViewBinding<T extends ServiceHelpNewFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
    private View contactServerView;

    public ServiceHelpNewFragment_ViewBinding(final T target, View source) {
        super(target, source);
        View view;

        // The required lookup fails, using the quoted description, if the layout has no contact
        // view.
        view = Utils.findRequiredView(source, R.id.tv_contact_server, "field 'mTvContactServer' and method 'onClick'");
        target.mTvContactServer = Utils.castView(view, R.id.tv_contact_server, "field 'mTvContactServer'", TextView.class);
        contactServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();

            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the contact field can still be
        // cleared whatever the parent does with this.target.
        T target = this.target;

        super.unbind();

        target.mTvContactServer = null;

        // Removes the listener so the released view no longer calls into the fragment.
        contactServerView.setOnClickListener(null);
        contactServerView = null;
    }
}
