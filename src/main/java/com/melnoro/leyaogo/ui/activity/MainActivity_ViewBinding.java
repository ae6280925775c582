/*
 * Binds MainActivity's tab layout and content layout fields to views found in the given root when
 * constructed, throwing if either view is missing or has another type. unbind nulls both fields.
 */
package com.melnoro.leyaogo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.tablayout.CommonTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", CommonTabLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", MyRelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMainTabLayout = null;
        target.mRlContent = null;

        this.target = null;
    }
}
