/*
 * Copies the view_pager and ll_indicator views from the source view into the target activity's
 * fields. findRequiredViewAsType fails if either view is missing or has the wrong type. unbind
 * sets both fields and the stored target back to null, so the bound views are no longer referenced
 * after teardown.
 */
package com.melnoro.leyaogo.ui.activity.goodscategory;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class PicturePreviewActivity_ViewBinding<T extends PicturePreviewActivity> implements Unbinder {
    protected T target;

    public PicturePreviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mLlIndicator = null;

        this.target = null;
    }
}
