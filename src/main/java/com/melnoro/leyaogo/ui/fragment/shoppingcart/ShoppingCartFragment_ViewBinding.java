/*
 * Adds the cart screen's own views on top of the base swipe-refresh binding: checkout and delete
 * buttons, total and coupon price texts, bottom bars, checkboxes and select-all rows. The base
 * constructor binds the inherited fragment views first, then this one binds the cart's. Six views
 * get debouncing listeners that all call the fragment's single onClick, which must tell them apart
 * by id. Those six views are kept in private fields so unbind can detach their listeners after the
 * base unbind has run.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
  private View viewCalculate;

  private View viewCheckBox;

  private View viewSelectAll;

  private View viewEditAll;

  private View viewEditCheckBox;

  private View viewDel;

  public ShoppingCartFragment_ViewBinding(final T target, View source) {
    // The base binding runs first, so its lookups fail before any cart field is touched if an
    // inherited view is missing.
    super(target, source);

    View view;
    // Lookup, cast and listener setup share one view; castView throws if tv_calculate is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_calculate, "field 'calculateTv' and method 'onClick'");
    target.calculateTv = Utils.castView(view, R.id.tv_calculate, "field 'calculateTv'", TextView.class);
    viewCalculate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mCouponPriceTv'", TextView.class);
    // Untyped lookups are used for the bottom view and line, so no class check is made on them.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.line, "field 'mBottomLine'");
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTv'", MoneyTextView.class);
    // The checkbox gets a click listener like the buttons, so checking it is handled in the
    // fragment's onClick rather than through a checked-state callback.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onClick'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", AnimationCheckBox.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStateTypeLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateTypeLayout'", AnimationStateTypeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll' and method 'onClick'");
    target.mLlSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLlSelectAll'", LinearLayout.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_all, "field 'mLlEditAll' and method 'onClick'");
    target.mLlEditAll = Utils.castView(view, R.id.ll_edit_all, "field 'mLlEditAll'", LinearLayout.class);
    viewEditAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlBottomEdit = Utils.findRequiredViewAsType(source, R.id.bottom_edit_view, "field 'mRlBottomEdit'", RelativeLayout.class);
    // The edit checkbox is bound separately from mCheckBox and forwards to the same onClick, which
    // has to distinguish edit_checkbox from checkbox.
    view = Utils.findRequiredView(source, R.id.edit_checkbox, "field 'mEditCheckBox' and method 'onClick'");
    target.mEditCheckBox = Utils.castView(view, R.id.edit_checkbox, "field 'mEditCheckBox'", AnimationCheckBox.class);
    viewEditCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference because the fields below are cleared after super.unbind, which may
    // reset the inherited target field; any repeated-unbind check lives in the base class.
    T target = this.target;
    super.unbind();

    target.calculateTv = null;
    target.mCouponPriceTv = null;
    target.mBottomView = null;
    target.mBottomLine = null;
    target.mTotalMoneyTv = null;
    target.mCheckBox = null;
    target.mStateTypeLayout = null;
    target.mLlSelectAll = null;
    target.mLlEditAll = null;
    target.mRlBottomEdit = null;
    target.mEditCheckBox = null;
    target.mTvDel = null;

    // Each listener is removed before its reference is dropped; all six views were set in the
    // constructor, so none is null here on a first unbind.
    viewCalculate.setOnClickListener(null);
    viewCalculate = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewEditAll.setOnClickListener(null);
    viewEditAll = null;
    viewEditCheckBox.setOnClickListener(null);
    viewEditCheckBox = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
