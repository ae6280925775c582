/*
 * Binds five views of LogisticsInfoFragment's layout to its fields by id, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind() clears the
 * stored target and then nulls every bound field, so a second unbind throws IllegalStateException.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;

public class LogisticsInfoFragment_ViewBinding<T extends LogisticsInfoFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public LogisticsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'mTvSender'", TextView.class);
    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRcvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rcv_logistics_info, "field 'mRcvLogisticsInfo'", RecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails fast instead of
    // touching a stale fragment.
    this.target = null;

    target.mTvSender = null;
    target.mTvLogistics = null;
    target.mTvPhone = null;
    target.mRcvLogisticsInfo = null;
    target.mStateLayout = null;
  }
}
