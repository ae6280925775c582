/*
 * Wires the views of an order-detail layout into the fields of an OrderDetailFragment and sends
 * clicks on two of them, the cancel-order and pay-now views, to the fragment's onClick. The
 * constructor looks up each view under source by id and casts it to the field's type. It also
 * keeps the two clickable views so that unbind can detach their listeners later. unbind may run at
 * most once after construction: it nulls every bound field, removes both listeners and clears
 * target, and a second call throws.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.SelectPayMethodView;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as proof that it already ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; target.tvCancelOrder is nulled
   * separately.
   */
  private View cancelOrderView;

  private View payNowView;

  /**
   * source must contain every id looked up here. The lookups throw IllegalStateException when an
   * id is missing or the view has the wrong class, and the quoted text names the field in that
   * message. target is final so the anonymous listeners can capture it.
   */
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOrderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_detail_listview, "field 'mOrderDetailListView'", ListView.class);
    target.mDetailOrderNum = Utils.findRequiredViewAsType(source, R.id.detail_order_num, "field 'mDetailOrderNum'", TextView.class);
    target.mDetailOrderState = Utils.findRequiredViewAsType(source, R.id.detail_order_state, "field 'mDetailOrderState'", TextView.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvAdPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_phone_num, "field 'mTvAdPhoneNum'", TextView.class);
    target.mStrAddress = Utils.findRequiredViewAsType(source, R.id.tv_str_address, "field 'mStrAddress'", TextView.class);
    target.mTvPayGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_total, "field 'mTvPayGoodsTotal'", MoneyTextView.class);
    target.mTvPayLogistic = Utils.findRequiredViewAsType(source, R.id.tv_pay_logistic, "field 'mTvPayLogistic'", MoneyTextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", MoneyTextView.class);
    target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", MoneyTextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", MoneyTextView.class);
    target.mTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'mTvPayTotal'", MoneyTextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mViewPayMethod = Utils.findRequiredViewAsType(source, R.id.view_pay_method, "field 'mViewPayMethod'", SelectPayMethodView.class);
    // Looked up untyped first so the same View can take the listener and be remembered in
    // cancelOrderView; castView then checks that it is a TextView before it is stored in the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    cancelOrderView = view;
    // Both listeners call the same target.onClick, so the fragment must tell the two views apart
    // from v, for example by its id. The debouncing base drops clicks that follow too quickly, so
    // a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the cancel view: one lookup feeds tvPayNow, payNowView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onClick'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCouponMinus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_minus, "field 'tvCouponMinus'", TextView.class);
    target.tvCreditsMinus = Utils.findRequiredViewAsType(source, R.id.tv_credits_minus, "field 'tvCreditsMinus'", TextView.class);
    target.tvBalanceMinus = Utils.findRequiredViewAsType(source, R.id.tv_balance_minus, "field 'tvBalanceMinus'", TextView.class);
    target.tvGoodsSendTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_send_time, "field 'tvGoodsSendTime'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mLlNameAddress = Utils.findRequiredViewAsType(source, R.id.ll_name_address, "field 'mLlNameAddress'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_all, "field 'tvPayTypeAll'", TextView.class);
    target.tvInvoiceStart = Utils.findRequiredViewAsType(source, R.id.tv_invoice_start, "field 'tvInvoiceStart'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.rlSendTime = Utils.findRequiredViewAsType(source, R.id.rl_send_time, "field 'rlSendTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local keeps the check and the clearing on one value; a repeated unbind
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field keeps the fragment from holding these views once its hierarchy is
    // gone; any field added to the constructor needs a matching line here.
    target.mOrderDetailListView = null;
    target.mDetailOrderNum = null;
    target.mDetailOrderState = null;
    target.mTvAdName = null;
    target.mTvAdPhoneNum = null;
    target.mStrAddress = null;
    target.mTvPayGoodsTotal = null;
    target.mTvPayLogistic = null;
    target.mTvCoupon = null;
    target.mTvCredits = null;
    target.mTvBalance = null;
    target.mTvPayTotal = null;
    target.mTvGoodsCount = null;
    target.mViewPayMethod = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.tvCouponMinus = null;
    target.tvCreditsMinus = null;
    target.tvBalanceMinus = null;
    target.tvGoodsSendTime = null;
    target.mLlAddress = null;
    target.mLlNameAddress = null;
    target.tvPayType = null;
    target.tvPayTypeAll = null;
    target.tvInvoiceStart = null;
    target.llPayType = null;
    target.llInvoice = null;
    target.rlSendTime = null;

    // Each anonymous listener holds target, so without this a view that outlives the binding would
    // still call into the fragment.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;

    this.target = null;
  }
}
