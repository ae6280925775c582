/*
 * Connects an AddExpressNoFragment to its layout by looking up six views by id and assigning them
 * to the fragment's fields. The company field and the save button also get click listeners that
 * forward to the fragment's onClick. unbind nulls those fields, detaches both listeners and drops
 * the target, so a second call throws.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class AddExpressNoFragment_ViewBinding<T extends AddExpressNoFragment> implements Unbinder {
  /**
   * Bound fragment; null once unbind has run.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View deliveryCompanyView;

  private View saveView;

  public AddExpressNoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.mLabelDeliveryCompany = Utils.findRequiredViewAsType(source, R.id.label_delivery_company, "field 'mLabelDeliveryCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_company, "field 'mTvDeliveryCompany' and method 'onClick'");
    target.mTvDeliveryCompany = Utils.castView(view, R.id.tv_delivery_company, "field 'mTvDeliveryCompany'", TextView.class);
    deliveryCompanyView = view;
    // A debouncing listener ignores rapid repeat taps, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLabelDeliveryNo = Utils.findRequiredViewAsType(source, R.id.label_delivery_no, "field 'mLabelDeliveryNo'", TextView.class);
    target.mEdtDeliveryNo = Utils.findRequiredViewAsType(source, R.id.edt_delivery_no, "field 'mEdtDeliveryNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelDeliveryCompany = null;
    target.mTvDeliveryCompany = null;
    target.mLabelDeliveryNo = null;
    target.mEdtDeliveryNo = null;
    target.mTvSave = null;
    target.mLlContainer = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment.
    deliveryCompanyView.setOnClickListener(null);
    deliveryCompanyView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
