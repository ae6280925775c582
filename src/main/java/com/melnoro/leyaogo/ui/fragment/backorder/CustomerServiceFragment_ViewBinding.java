/*
 * Binds CustomerServiceFragment's own views on top of the BaseTabFragment binder. The superclass
 * constructor runs first; then the back container, tab strip and title are looked up by id as
 * required views, and the back container's clicks go to onClick. unbind clears those fields and
 * the listener after the base unbind.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment_ViewBinding;

public class CustomerServiceFragment_ViewBinding<T extends CustomerServiceFragment> extends BaseTabFragment_ViewBinding<T> {

  private View viewLlLeftContainer;

  public CustomerServiceFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left_container, "field 'mLlLeftContainer' and method 'onClick'");
    target.mLlLeftContainer = Utils.castView(view, R.id.ll_left_container, "field 'mLlLeftContainer'", LinearLayout.class);
    viewLlLeftContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() runs, and the subclass fields are
    // cleared through that local.
    CustomerServiceFragment target = (CustomerServiceFragment) this.target;
    super.unbind();

    target.mLlLeftContainer = null;
    target.mSlidingTab = null;
    target.mTvTitle = null;

    // The stored back-container view lets the listener, which holds the fragment, be removed.
    viewLlLeftContainer.setOnClickListener(null);
    viewLlLeftContainer = null;
  }
}
