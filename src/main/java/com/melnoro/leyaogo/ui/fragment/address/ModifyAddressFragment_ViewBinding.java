/*
 * Connects ModifyAddressFragment's bound fields to views found in an inflated layout and routes
 * the submit view's clicks to the fragment's onClick. The constructor does all the lookups and
 * fails on any required view that is missing or of the wrong type. unbind reverses this by setting
 * the fields to null and removing the click listener.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.ModifyView;

public class ModifyAddressFragment_ViewBinding<T extends ModifyAddressFragment> implements Unbinder {
  protected T target;

  private View addButtonView;

  public ModifyAddressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_use_default, "field 'mSwitchCompat'", SwitchCompat.class);
    View view;
    // One lookup serves both the mRoundTextView field and the click handler; the view is kept so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mRoundTextView' and method 'onClick'");
    target.mRoundTextView = Utils.castView(view, R.id.tv_add_address, "field 'mRoundTextView'", RoundTextView.class);
    addButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of this list fixes the indices the fragment uses: 0 name, 1 phone, 2 region, 3
    // detail.
    target.mModifyViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mv_receive_name, "field 'mModifyViews'", ModifyView.class), 
        Utils.findRequiredViewAsType(source, R.id.mv_phone, "field 'mModifyViews'", ModifyView.class), 
        Utils.findRequiredViewAsType(source, R.id.mv_city, "field 'mModifyViews'", ModifyView.class), 
        Utils.findRequiredViewAsType(source, R.id.mv_address, "field 'mModifyViews'", ModifyView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchCompat = null;
    target.mRoundTextView = null;
    target.mModifyViews = null;

    // Removing the listener stops the view from calling into a fragment whose fields are now null.
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
