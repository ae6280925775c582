/*
 * ButterKnife view binding for LeProgressDialog. The constructor fills the progress bar, loading
 * text and rounded layout fields from the inflated view by id, and unbind sets them back to null.
 * Once the fields are null, the dialog's padding and text methods do nothing and its release code
 * skips the bar.
 */
package com.melnoro.leyaogo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.materialprogressbar.MaterialProgressBar;
import com.taldavio.roundview.RoundLinearLayout;
import com.melnoro.leyaogo.R;

public class LeProgressDialog_ViewBinding<T extends LeProgressDialog> implements Unbinder {
    protected T target;

    public LeProgressDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if any id is missing from the layout or names a view of another class.
        target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'mMaterialProgressBar'", MaterialProgressBar.class);
        target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        target.mRoundLinearLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRoundLinearLayout'", RoundLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMaterialProgressBar = null;
        target.mTvLoading = null;
        target.mRoundLinearLayout = null;

        this.target = null;
    }
}
