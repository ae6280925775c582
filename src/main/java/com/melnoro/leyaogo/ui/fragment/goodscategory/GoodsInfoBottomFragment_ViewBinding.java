/*
 * Binds GoodsInfoBottomFragment's button and state-layout fields from the inflated layout, after
 * the base binding has done its own fields, and routes button clicks to onClick. unbind clears
 * both fields and detaches the listener.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class GoodsInfoBottomFragment_ViewBinding<T extends GoodsInfoBottomFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View fabGoTopView;

  public GoodsInfoBottomFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // If no such view exists in the layout, ButterKnife throws, and the description string names
    // the missing binding.
    view = Utils.findRequiredView(source, R.id.fab_go_top, "field 'mFabGoTop' and method 'onClick'");
    target.mFabGoTop = Utils.castView(view, R.id.fab_go_top, "field 'mFabGoTop'", FloatingActionButton.class);
    fabGoTopView = view;
    // The debouncing listener drops a rapid second click, so onClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mFabGoTop = null;
    target.mStateLayout = null;

    fabGoTopView.setOnClickListener(null);
    fabGoTopView = null;
  }
}
