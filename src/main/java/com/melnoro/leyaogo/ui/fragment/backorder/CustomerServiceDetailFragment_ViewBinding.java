/*
 * Connects CustomerServiceDetailFragment to its layout. The constructor looks up each annotated
 * view by id in the given root, casts it, assigns it to the matching field, and wires the
 * express-number row's clicks to the fragment's onClick. unbind reverses this by clearing every
 * field, removing the click listener and dropping the target, so the views cannot be reached
 * through the fragment afterwards. The constructor runs once and unbind at most once after it.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.commonrow.CommonListRow;
import com.melnoro.leyaogo.R;

public class CustomerServiceDetailFragment_ViewBinding<T extends CustomerServiceDetailFragment> implements Unbinder {
  protected T target;

  private View viewClrDeliveryNo;

  /**
   * Every lookup is required: ButterKnife throws an IllegalStateException naming the field when an
   * id is missing from source or has the wrong type, so the layout must contain all sixteen views.
   */
  public CustomerServiceDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvBackorderStatus = Utils.findRequiredViewAsType(source, R.id.iv_backorder_status, "field 'mIvBackorderStatus'", ImageView.class);
    target.mTvBackorderStatus = Utils.findRequiredViewAsType(source, R.id.tv_backorder_status, "field 'mTvBackorderStatus'", TextView.class);
    target.mTvBackorderDesc = Utils.findRequiredViewAsType(source, R.id.tv_backorder_desc, "field 'mTvBackorderDesc'", TextView.class);
    target.mTvBackorderType = Utils.findRequiredViewAsType(source, R.id.tv_backorder_type, "field 'mTvBackorderType'", TextView.class);
    target.mLabelBackorderType = Utils.findRequiredViewAsType(source, R.id.label_backorder_type, "field 'mLabelBackorderType'", TextView.class);
    target.mTvBackorderAmount = Utils.findRequiredViewAsType(source, R.id.tv_backorder_amount, "field 'mTvBackorderAmount'", TextView.class);
    target.mTvBackorderReason = Utils.findRequiredViewAsType(source, R.id.tv_backorder_reason, "field 'mTvBackorderReason'", TextView.class);
    target.mTvBackorderNote = Utils.findRequiredViewAsType(source, R.id.tv_backorder_note, "field 'mTvBackorderNote'", TextView.class);
    target.mTvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'mTvDeliveryType'", TextView.class);
    target.mTvBackorderNo = Utils.findRequiredViewAsType(source, R.id.tv_backorder_no, "field 'mTvBackorderNo'", TextView.class);
    target.mTvBackorderDate = Utils.findRequiredViewAsType(source, R.id.tv_backorder_date, "field 'mTvBackorderDate'", TextView.class);
    target.mTvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'", TextView.class);
    // The delivery row is looked up once and serves both as the field and as the click source; it
    // is kept in viewClrDeliveryNo so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.clr_delivery_no, "field 'mClrDeliveryNo' and method 'onClick'");
    target.mClrDeliveryNo = Utils.castView(view, R.id.clr_delivery_no, "field 'mClrDeliveryNo'", CommonListRow.class);
    viewClrDeliveryNo = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap opens the express-number screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlDeliveryNo = Utils.findRequiredViewAsType(source, R.id.ll_delivery_no, "field 'mLlDeliveryNo'", LinearLayout.class);
    target.mTvOriginalOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_original_backorder_no, "field 'mTvOriginalOrderNo'", TextView.class);
    // mViewDivider is typed as plain View, so no cast is needed.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBackorderStatus = null;
    target.mTvBackorderStatus = null;
    target.mTvBackorderDesc = null;
    target.mTvBackorderType = null;
    target.mLabelBackorderType = null;
    target.mTvBackorderAmount = null;
    target.mTvBackorderReason = null;
    target.mTvBackorderNote = null;
    target.mTvDeliveryType = null;
    target.mTvBackorderNo = null;
    target.mTvBackorderDate = null;
    target.mTvDeliveryAddress = null;
    target.mClrDeliveryNo = null;
    target.mLlDeliveryNo = null;
    target.mTvOriginalOrderNo = null;
    target.mViewDivider = null;

    // Removing the listener releases the anonymous listener, which holds the fragment, before the
    // stored row reference is dropped.
    viewClrDeliveryNo.setOnClickListener(null);
    viewClrDeliveryNo = null;

    this.target = null;
  }
}
