/*
 * Binds the search fragment's views from the inflated layout into the fragment's fields after the
 * base class binds its own. It also wires the add-to-cart and clear-history images to the
 * fragment's single onClick(View), which must tell the two apart by the view it receives. Both
 * clickable views are kept in fields so that unbind can detach their listeners. unbind reverses
 * the work: it lets the base class unbind, nulls every field set here and removes both listeners,
 * so the fragment keeps no view references afterwards.
 */
package com.melnoro.leyaogo.ui.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;
import com.melnoro.leyaogo.view.widgets.TagGroup;

public class SearchFragment_ViewBinding<T extends SearchFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener, because the fragment's own field is nulled
   * before the listeners are cleared.
   */
  private View addToCartView;
  private View clearHistoryView;

  public SearchFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mStateTypeLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateTypeLayout'", AnimationStateTypeLayout.class);
    target.mTgHotSearch = Utils.findRequiredViewAsType(source, R.id.tg_hot_search, "field 'mTgHotSearch'", TagGroup.class);
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
    target.mLlSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'mLlSearchHot'", LinearLayout.class);
    target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", ScrollView.class);
    View view;
    // Looked up as a plain View first because one lookup feeds both the typed field and the
    // listener. A missing id throws, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_add_to_cart, "field 'mIvAddToCart' and method 'onClick'");
    target.mIvAddToCart = Utils.castView(view, R.id.iv_add_to_cart, "field 'mIvAddToCart'", ImageView.class);
    addToCartView = view;
    // DebouncingOnClickListener drops a further click that arrives before the first one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'mIvClearHistory' and method 'onClick'");
    target.mIvClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHistoryRcv = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'mHistoryRcv'", SwipeMenuRecyclerView.class);
    target.mIvCartNum = Utils.findRequiredViewAsType(source, R.id.iv_cart_num, "field 'mIvCartNum'", RoundTextView.class);
    target.mRlAddToCart = Utils.findRequiredViewAsType(source, R.id.rl_add_to_cart, "field 'mRlAddToCart'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", MyRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // reached afterwards.
    SearchFragment target = this.target;
    super.unbind();

    target.mStateTypeLayout = null;
    target.mTgHotSearch = null;
    target.mLlSearchHistory = null;
    target.mLlSearchHot = null;
    target.mSvSearch = null;
    target.mIvAddToCart = null;
    target.mIvClearHistory = null;
    target.mHistoryRcv = null;
    target.mIvCartNum = null;
    target.mRlAddToCart = null;
    target.mRlContent = null;

    // Listeners are detached through the views kept in this class, after the fragment's fields
    // have already been nulled.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
