/*
 * Wires ToastDialog's two bound views. The constructor looks up iv_tips and tv_tips in the source
 * view, typed-checks them and assigns them to the target, and unbind clears them again.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class ToastDialog_ViewBinding<T extends ToastDialog> implements Unbinder {
    protected T target;

    public ToastDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTips = null;
        target.mTvTips = null;

        this.target = null;
    }
}
