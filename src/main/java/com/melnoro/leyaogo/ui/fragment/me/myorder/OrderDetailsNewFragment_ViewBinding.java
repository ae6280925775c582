/*
 * Binds the views of an order-details layout into the fields of an OrderDetailsNewFragment and
 * sets no listeners of its own. The constructor resolves each id under source with a typed lookup
 * and gathers three bottom buttons into one list field. unbind later nulls every field and clears
 * target. The calls must run in that order, and a second unbind throws.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class OrderDetailsNewFragment_ViewBinding<T extends OrderDetailsNewFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to reject a repeated call.
   */
  protected T target;

  /**
   * Each id must exist under source with the stated class, or the lookup throws
   * IllegalStateException that names the quoted field. No view gets a listener here, so unbind has
   * only the fields to undo.
   */
  public OrderDetailsNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'mTvHandleTime'", TextView.class);
    target.mTvHandleStatus = Utils.findRequiredViewAsType(source, R.id.tv_handle_status, "field 'mTvHandleStatus'", TextView.class);
    target.mLlOrderHandleStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_handle_status, "field 'mLlOrderHandleStatus'", LinearLayout.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvAdPhone = Utils.findRequiredViewAsType(source, R.id.tv_ad_phone, "field 'mTvAdPhone'", TextView.class);
    target.mTvStrAddress = Utils.findRequiredViewAsType(source, R.id.tv_str_address, "field 'mTvStrAddress'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mLlSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'mLlSendTime'", LinearLayout.class);
    target.mLlNameAddress = Utils.findRequiredViewAsType(source, R.id.ll_name_address, "field 'mLlNameAddress'", LinearLayout.class);
    target.mTvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'mTvTicketTitle'", TextView.class);
    target.mLlTicketTitle = Utils.findRequiredViewAsType(source, R.id.ll_ticket_title, "field 'mLlTicketTitle'", LinearLayout.class);
    // The field is the support-library RecyclerView, so the layout must declare that same class or
    // the typed lookup fails.
    target.mRcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'mRcvGoods'", RecyclerView.class);
    target.mTvPayGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_total, "field 'mTvPayGoodsTotal'", MoneyTextView.class);
    target.mTvPayLogistic = Utils.findRequiredViewAsType(source, R.id.tv_pay_logistic, "field 'mTvPayLogistic'", MoneyTextView.class);
    target.mTvCouponMinus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_minus, "field 'mTvCouponMinus'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", MoneyTextView.class);
    target.mTvCreditsMinus = Utils.findRequiredViewAsType(source, R.id.tv_credits_minus, "field 'mTvCreditsMinus'", TextView.class);
    target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", MoneyTextView.class);
    target.mTvBalanceMinus = Utils.findRequiredViewAsType(source, R.id.tv_balance_minus, "field 'mTvBalanceMinus'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", MoneyTextView.class);
    target.mTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'mTvPayTotal'", MoneyTextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPlaceOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_place_order_time, "field 'mTvPlaceOrderTime'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", AnimationStateTypeLayout.class);
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mTvLeftTime'", TextView.class);
    // All three buttons report errors under the one name mBottomButtonList. The list follows
    // argument order: tv_one_normal is index 0, tv_two_normal is index 1 and tv_three_red is index
    // 2, and any code that indexes the list depends on this.
    target.mBottomButtonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_one_normal, "field 'mBottomButtonList'", RoundTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_two_normal, "field 'mBottomButtonList'", RoundTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_three_red, "field 'mBottomButtonList'", RoundTextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, the button list included; a newly bound field
    // needs a matching line.
    target.mTvOrderStatus = null;
    target.mTvHandleTime = null;
    target.mTvHandleStatus = null;
    target.mLlOrderHandleStatus = null;
    target.mTvAdName = null;
    target.mTvAdPhone = null;
    target.mTvStrAddress = null;
    target.mTvSendTime = null;
    target.mLlSendTime = null;
    target.mLlNameAddress = null;
    target.mTvTicketTitle = null;
    target.mLlTicketTitle = null;
    target.mRcvGoods = null;
    target.mTvPayGoodsTotal = null;
    target.mTvPayLogistic = null;
    target.mTvCouponMinus = null;
    target.mTvCoupon = null;
    target.mTvCreditsMinus = null;
    target.mTvCredits = null;
    target.mTvBalanceMinus = null;
    target.mTvBalance = null;
    target.mTvPayTotal = null;
    target.mTvOrderNo = null;
    target.mTvPayType = null;
    target.mTvPlaceOrderTime = null;
    target.mStateLayout = null;
    target.mTvLeftTime = null;
    target.mBottomButtonList = null;

    // Cleared after the fields, so the guard above catches any later call.
    this.target = null;
  }
}
