/*
 * Connects SpellGroupPaySuccessFragment's @BindView fields and both of its buttons to views in the
 * inflated layout. The constructor finds each required id in source and casts it, naming the field
 * if a view is missing or has the wrong type. unbind clears all of it and drops the target, so
 * calling it twice throws.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.countdown.CountdownView;

public class SpellGroupPaySuccessFragment_ViewBinding<T extends SpellGroupPaySuccessFragment> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so that unbind can still remove their listeners after it nulls
   * the matching fields.
   */
  private View tvOneView;

  private View tvTwoView;

  public SpellGroupPaySuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvNumInfo = Utils.findRequiredViewAsType(source, R.id.tv_num_info, "field 'mTvNumInfo'", TextView.class);
    target.mRcvJoinInfo = Utils.findRequiredViewAsType(source, R.id.rcv_join_info, "field 'mRcvJoinInfo'", RecyclerView.class);
    target.mViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'mViewCountDown'", CountdownView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onClick'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", RoundTextView.class);
    tvOneView = view;
    // Both buttons send the clicked view to the same onClick, which tells them apart by their
    // label. The debouncing listener ignores a repeat tap that comes before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onClick'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", RoundTextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mStateTypeLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateTypeLayout'", AnimationStateTypeLayout.class);
    target.mLlCountdownView = Utils.findRequiredViewAsType(source, R.id.ll_countdown_view, "field 'mLlCountdownView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTips = null;
    target.mTvNumInfo = null;
    target.mRcvJoinInfo = null;
    target.mViewCountDown = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mStateTypeLayout = null;
    target.mLlCountdownView = null;

    // Removing both listeners stops a late click from reaching a fragment whose fields are now
    // null.
    tvOneView.setOnClickListener(null);
    tvOneView = null;

    tvTwoView.setOnClickListener(null);
    tvTwoView = null;

    this.target = null;
  }
}
