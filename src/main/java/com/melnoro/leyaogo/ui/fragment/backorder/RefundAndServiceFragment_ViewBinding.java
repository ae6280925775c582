/*
 * Connects RefundAndServiceFragment's view fields to the views in its layout and wires three of
 * them to the fragment's onClick. The constructor looks up each id under the source view and fails
 * at once if a view is missing or has the wrong type. unbind later nulls every field, detaches the
 * three listeners and drops the target. The two must be used in that order and once each, because
 * after unbind the target is null and any further unbind throws.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;

public class RefundAndServiceFragment_ViewBinding<T extends RefundAndServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still reach these views to remove their
   * listeners after those fields are set to null.
   */
  private View viewAddressOfPicking;

  private View viewSelectRefundReason;

  private View viewCommit;

  /**
   * Binds in declaration order; if any lookup throws, the fields bound before it stay set and no
   * binding object is returned to be unbound.
   */
  public RefundAndServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it is found once, cast
    // into the field, stored for unbind, then given a listener.
    View view;
    target.mLabelRefundType = Utils.findRequiredViewAsType(source, R.id.label_refund_type, "field 'mLabelRefundType'", TextView.class);
    target.mLabelModeOfDelivery = Utils.findRequiredViewAsType(source, R.id.label_mode_of_delivery, "field 'mLabelModeOfDelivery'", TextView.class);
    target.mLabelModeOfDoorPicking = Utils.findRequiredViewAsType(source, R.id.label_mode_of_door_picking, "field 'mLabelModeOfDoorPicking'", TextView.class);
    // The description string is used only in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_address_of_picking, "field 'mTvAddressOfPicking' and method 'onClick'");
    target.mTvAddressOfPicking = Utils.castView(view, R.id.tv_address_of_picking, "field 'mTvAddressOfPicking'", TextView.class);
    viewAddressOfPicking = view;
    // DebouncingOnClickListener ignores further taps until a re-enable step posted to the main
    // thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same target.onClick, which has to tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.mLabelRefundReason = Utils.findRequiredViewAsType(source, R.id.label_refund_reason, "field 'mLabelRefundReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_refund_reason, "field 'mTvSelectRefundReason' and method 'onClick'");
    target.mTvSelectRefundReason = Utils.castView(view, R.id.tv_select_refund_reason, "field 'mTvSelectRefundReason'", TextView.class);
    viewSelectRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLabelRefundAmount = Utils.findRequiredViewAsType(source, R.id.label_refund_amount, "field 'mLabelRefundAmount'", TextView.class);
    target.mTvRefundAmountLimit = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_limit, "field 'mTvRefundAmountLimit'", TextView.class);
    target.mEdtRefundAmount = Utils.findRequiredViewAsType(source, R.id.edt_refund_amount, "field 'mEdtRefundAmount'", EditText.class);
    target.mLabelRefundDescription = Utils.findRequiredViewAsType(source, R.id.label_refund_description, "field 'mLabelRefundDescription'", TextView.class);
    // The id edt_refund_reason fills the field mEdtRefundNote; the id and field names differ, so a
    // layout change has to keep this id.
    target.mEdtRefundNote = Utils.findRequiredViewAsType(source, R.id.edt_refund_reason, "field 'mEdtRefundNote'", EditText.class);
    target.mRcvRefundPic = Utils.findRequiredViewAsType(source, R.id.rcv_refund_pic, "field 'mRcvRefundPic'", RecyclerView.class);
    // Commit is the third view with a listener, and like the other two it is kept in viewCommit
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRbtnRefundMoney = Utils.findRequiredViewAsType(source, R.id.rbtn_refund_money, "field 'mRbtnRefundMoney'", RadioButton.class);
    target.mRbtnRefundAll = Utils.findRequiredViewAsType(source, R.id.rbtn_refund_all, "field 'mRbtnRefundAll'", RadioButton.class);
    target.mRbtnChangeGoods = Utils.findRequiredViewAsType(source, R.id.rbtn_change_goods, "field 'mRbtnChangeGoods'", RadioButton.class);
    target.mLlModeOfDelivery = Utils.findRequiredViewAsType(source, R.id.ll_mode_of_delivery, "field 'mLlModeOfDelivery'", LinearLayout.class);
    target.mLlAddressOfPicking = Utils.findRequiredViewAsType(source, R.id.ll_address_of_picking, "field 'mLlAddressOfPicking'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvAdPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_phone_num, "field 'mTvAdPhoneNum'", TextView.class);
    target.mTvStrAddress = Utils.findRequiredViewAsType(source, R.id.tv_str_address, "field 'mTvStrAddress'", TextView.class);
    target.mLlRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_refund_amount, "field 'mLlRefundAmount'", LinearLayout.class);
    target.mIvAddressMore = Utils.findRequiredViewAsType(source, R.id.iv_address_more, "field 'mIvAddressMore'", ImageView.class);
    // rcv_goods has to be a LoadMoreRecyclerView here, not just a RecyclerView, or the type check
    // fails.
    target.mRcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'mRcvGoods'", LoadMoreRecyclerView.class);
    target.mRgroupBackorderType = Utils.findRequiredViewAsType(source, R.id.rgroup_backorder_type, "field 'mRgroupBackorderType'", RadioGroup.class);
    target.mRgroupDeliveryMode = Utils.findRequiredViewAsType(source, R.id.rgroup_delivery_mode, "field 'mRgroupDeliveryMode'", RadioGroup.class);
    target.mRbtnDoorPicking = Utils.findRequiredViewAsType(source, R.id.rbtn_door_picking, "field 'mRbtnDoorPicking'", RadioButton.class);
    target.mRbtnExpressSelf = Utils.findRequiredViewAsType(source, R.id.rbtn_express_self, "field 'mRbtnExpressSelf'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelRefundType = null;
    target.mLabelModeOfDelivery = null;
    target.mLabelModeOfDoorPicking = null;
    target.mTvAddressOfPicking = null;
    target.mLabelRefundReason = null;
    target.mTvSelectRefundReason = null;
    target.mLabelRefundAmount = null;
    target.mTvRefundAmountLimit = null;
    target.mEdtRefundAmount = null;
    target.mLabelRefundDescription = null;
    target.mEdtRefundNote = null;
    target.mRcvRefundPic = null;
    target.mTvCommit = null;
    target.mRbtnRefundMoney = null;
    target.mRbtnRefundAll = null;
    target.mRbtnChangeGoods = null;
    target.mLlModeOfDelivery = null;
    target.mLlAddressOfPicking = null;
    target.mLlAddress = null;
    target.mTvAdName = null;
    target.mTvAdPhoneNum = null;
    target.mTvStrAddress = null;
    target.mLlRefundAmount = null;
    target.mIvAddressMore = null;
    target.mRcvGoods = null;
    target.mRgroupBackorderType = null;
    target.mRgroupDeliveryMode = null;
    target.mRbtnDoorPicking = null;
    target.mRbtnExpressSelf = null;

    // Listeners are removed through the stored views because the matching target fields were
    // cleared just above.
    viewAddressOfPicking.setOnClickListener(null);
    viewAddressOfPicking = null;
    viewSelectRefundReason.setOnClickListener(null);
    viewSelectRefundReason = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // Cleared last, which arms the guard at the top of unbind.
    this.target = null;
  }
}
