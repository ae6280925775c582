/*
 * Puts the sliding tab strip and the view pager of a tab fragment's layout into the target's
 * fields, and unbind clears them again.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

public class BaseTabFragment_ViewBinding<T extends BaseTabFragment> implements Unbinder {
  protected T target;

  public BaseTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id throws here, in the constructor.
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end of unbind makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTab = null;
    target.mViewpager = null;

    this.target = null;
  }
}
