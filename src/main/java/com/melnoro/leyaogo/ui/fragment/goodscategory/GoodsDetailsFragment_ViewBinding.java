/*
 * Binds the fragment's go-to-top button, state layout and recycler view from the layout onto its
 * fields, after the parent binding has done its own binding. The button gets a debounced click
 * listener that calls the fragment's onClick. unbind nulls the three fields and detaches that
 * listener.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;

public class GoodsDetailsFragment_ViewBinding<T extends GoodsDetailsFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View fabView;

  public GoodsDetailsFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View fabView= Utils.findRequiredView(source, R.id.fab_go_top, "field 'mFabGoTop' and method 'onClick'");
    target.mFabGoTop = Utils.castView(fabView, R.id.fab_go_top, "field 'mFabGoTop'", FloatingActionButton.class);
    this.fabView =fabView ;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    fabView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
    target.mRcvLoadMore = Utils.findRequiredViewAsType(source, R.id.rcv_load_more, "field 'mRcvLoadMore'", LoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mFabGoTop = null;
    target.mStateLayout = null;
    target.mRcvLoadMore = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
