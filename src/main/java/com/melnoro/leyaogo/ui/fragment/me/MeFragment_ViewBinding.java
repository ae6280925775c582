/*
 * Binds the views of one inflated layout to fields of a MeFragment and sends clicks on nineteen of
 * them to the fragment's single onClick method. The constructor looks up each view by resource id,
 * casts it to the field's type and stores it on the fragment. For clickable views it also keeps
 * its own reference and attaches a debouncing listener. unbind undoes all of this, then clears its
 * fragment reference so a second call throws. The fragment must not touch these fields before the
 * constructor runs on a root view containing every listed id, or after unbind.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.commonrow.CommonListRow;
import com.melnoro.leyaogo.R;

/**
 * Typed on T extending MeFragment, so an instance of a subclass can be passed and its inherited
 * fields assigned directly. Those fields therefore cannot be private, or these assignments would
 * not compile.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Holds the target until unbind sets it to null; unbind treats null as "already cleared".
   */
  protected T fragment;

  /**
   * Each private View field below keeps a clickable view so unbind can remove its listener after
   * the matching fragment field has already been nulled.
   */
  private View meSettingView;

  private View serviceHelpView;

  private View userCenterView;

  private View waitToPayView;

  private View waitToSendView;

  private View sendingView;

  private View saleAfterView;

  private View afterMarketView;

  private View seeAllOrderView;

  private View messageView;

  private View myCollectionView;

  private View mySpellGroupView;

  private View lePaiView;

  private View repeatView;

  private View fansView;

  private View attentionView;

  private View balanceView;

  private View couponsView;

  private View cardVoucherView;

  /**
   * The view argument is the root searched for every id. A "required" lookup throws
   * IllegalStateException if the id is absent or the view has the wrong class, and the quoted
   * description goes into that error message.
   */
  public MeFragment_ViewBinding(final T fragment, View view) {
    this.fragment = fragment;

    // Scratch variable reused for each clickable view: found once, cast into the fragment field,
    // copied into a binder field, then given a listener.
    View view1;
    fragment.mRlTopBg = Utils.findRequiredViewAsType(view, R.id.rl_top_bg, "field 'mRlTopBg'", RelativeLayout.class);
    fragment.mIvTopBg = Utils.findRequiredViewAsType(view, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    // Lookup and cast are two steps here because the untyped view is also needed for the binder
    // field and listener. The description names both the field and the method, so an error points
    // at both.
    view1 = Utils.findRequiredView(view, R.id.iv_me_setting, "field 'mIvMeSetting' and method 'onClick'");
    fragment.mIvMeSetting = Utils.castView(view1, R.id.iv_me_setting, "field 'mIvMeSetting'", ImageView.class);
    meSettingView = view1;
    // A DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onClick must tell sources apart, for example
        // by v.getId().
        fragment.onClick(v);
      }
    });
    // Display-only views use a single typed lookup and get no listener and no binder field.
    fragment.balanceNum = Utils.findRequiredViewAsType(view, R.id.balance_num, "field 'balanceNum'", TextView.class);
    fragment.couponNum = Utils.findRequiredViewAsType(view, R.id.coupon_num, "field 'couponNum'", TextView.class);
    fragment.cardVoucherNum = Utils.findRequiredViewAsType(view, R.id.card_voucher_num, "field 'cardVoucherNum'", TextView.class);
    // Typed as RelativeLayout; inflating a different class under service_help makes the cast
    // throw.
    view1 = Utils.findRequiredView(view, R.id.service_help, "field 'mServiceHelp' and method 'onClick'");
    fragment.mServiceHelp = Utils.castView(view1, R.id.service_help, "field 'mServiceHelp'", RelativeLayout.class);
    serviceHelpView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The user_center id is stored in mUserLogin, so searching by field name alone will not find
    // this id.
    view1 = Utils.findRequiredView(view, R.id.user_center, "field 'mUserLogin' and method 'onClick'");
    fragment.mUserLogin = Utils.castView(view1, R.id.user_center, "field 'mUserLogin'", ImageView.class);
    userCenterView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_wait_to_pay, "field 'mRlWaitToPay' and method 'onClick'");
    fragment.mRlWaitToPay = Utils.castView(view1, R.id.rl_wait_to_pay, "field 'mRlWaitToPay'", RelativeLayout.class);
    waitToPayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_wait_to_send, "field 'mRlWaitToSend' and method 'onClick'");
    fragment.mRlWaitToSend = Utils.castView(view1, R.id.rl_wait_to_send, "field 'mRlWaitToSend'", RelativeLayout.class);
    waitToSendView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_sending, "field 'mRlSending' and method 'onClick'");
    fragment.mRlSending = Utils.castView(view1, R.id.rl_sending, "field 'mRlSending'", RelativeLayout.class);
    sendingView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_sale_after, "field 'mRlSaleAfter' and method 'onClick'");
    fragment.mRlSaleAfter = Utils.castView(view1, R.id.rl_sale_after, "field 'mRlSaleAfter'", RelativeLayout.class);
    saleAfterView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_after_market, "field 'mRlAfterMarket' and method 'onClick'");
    fragment.mRlAfterMarket = Utils.castView(view1, R.id.rl_after_market, "field 'mRlAfterMarket'", RelativeLayout.class);
    afterMarketView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.see_all_order, "field 'mSeeAllOrder' and method 'onClick'");
    // Cast to CommonListRow, the row class from the imported library, so see_all_order must be
    // that class or a subclass of it in the layout.
    fragment.mSeeAllOrder = Utils.castView(view1, R.id.see_all_order, "field 'mSeeAllOrder'", CommonListRow.class);
    seeAllOrderView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    fragment.mIvMessage = Utils.castView(view1, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Each lookup is independent by id, so this plain lookup placed between clickable ones does
    // not depend on their order.
    fragment.mRlMeTop = Utils.findRequiredViewAsType(view, R.id.rl_me_top, "field 'mRlMeTop'", RelativeLayout.class);
    // Both list rows below use the same CommonListRow cast as see_all_order.
    view1 = Utils.findRequiredView(view, R.id.row_my_collection, "field 'mRowMyCollection' and method 'onClick'");
    fragment.mRowMyCollection = Utils.castView(view1, R.id.row_my_collection, "field 'mRowMyCollection'", CommonListRow.class);
    myCollectionView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.row_my_spell_group, "field 'mRowMySpellGroup' and method 'onClick'");
    fragment.mRowMySpellGroup = Utils.castView(view1, R.id.row_my_spell_group, "field 'mRowMySpellGroup'", CommonListRow.class);
    mySpellGroupView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The four LinearLayouts from here to ll_attention each repeat the find, cast, store and
    // listen pattern.
    view1 = Utils.findRequiredView(view, R.id.ll_le_pai, "field 'llLePai' and method 'onClick'");
    fragment.llLePai = Utils.castView(view1, R.id.ll_le_pai, "field 'llLePai'", LinearLayout.class);
    lePaiView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ll_repeat, "field 'llRepeat' and method 'onClick'");
    fragment.llRepeat = Utils.castView(view1, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    repeatView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    fragment.llFans = Utils.castView(view1, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    fansView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    fragment.llAttention = Utils.castView(view1, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    attentionView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Order-count and user-name labels; the fragment writes text into these and they receive no
    // clicks.
    fragment.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    fragment.waitToPayNum = Utils.findRequiredViewAsType(view, R.id.wait_to_pay_num, "field 'waitToPayNum'", TextView.class);
    fragment.waitToSendNum = Utils.findRequiredViewAsType(view, R.id.wait_to_send_num, "field 'waitToSendNum'", TextView.class);
    fragment.sendingNum = Utils.findRequiredViewAsType(view, R.id.sending_num, "field 'sendingNum'", TextView.class);
    fragment.finishNum = Utils.findRequiredViewAsType(view, R.id.finish_num, "field 'finishNum'", TextView.class);
    fragment.serviceNum = Utils.findRequiredViewAsType(view, R.id.service_num, "field 'serviceNum'", TextView.class);
    // The field is named mLlBanlance as it stands; renaming it needs the same change here and in
    // unbind.
    view1 = Utils.findRequiredView(view, R.id.ll_balance, "field 'mLlBanlance' and method 'onClick'");
    fragment.mLlBanlance = Utils.castView(view1, R.id.ll_balance, "field 'mLlBanlance'", LinearLayout.class);
    balanceView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ll_coupons, "field 'mLlCoupons' and method 'onClick'");
    fragment.mLlCoupons = Utils.castView(view1, R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
    couponsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ll_card_voucher, "field 'mLlCardVoucher' and method 'onClick'");
    fragment.mLlCardVoucher = Utils.castView(view1, R.id.ll_card_voucher, "field 'mLlCardVoucher'", LinearLayout.class);
    cardVoucherView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T fragment = this.fragment;
    // A second call finds the reference already cleared at the end of the first call and throws
    // instead of nulling fields twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all thirty-one fragment fields drops the fragment's hold on the old view tree. That
    // tree can then be collected while the fragment object lives on.
    fragment.mRlTopBg = null;
    fragment.mIvTopBg = null;
    fragment.mIvMeSetting = null;
    fragment.balanceNum = null;
    fragment.couponNum = null;
    fragment.cardVoucherNum = null;
    fragment.mServiceHelp = null;
    fragment.mUserLogin = null;
    fragment.mRlWaitToPay = null;
    fragment.mRlWaitToSend = null;
    fragment.mRlSending = null;
    fragment.mRlSaleAfter = null;
    fragment.mRlAfterMarket = null;
    fragment.mSeeAllOrder = null;
    fragment.mIvMessage = null;
    fragment.mRlMeTop = null;
    fragment.mRowMyCollection = null;
    fragment.mRowMySpellGroup = null;
    fragment.llLePai = null;
    fragment.llRepeat = null;
    fragment.llFans = null;
    fragment.llAttention = null;
    fragment.mTvUserName = null;
    fragment.waitToPayNum = null;
    fragment.waitToSendNum = null;
    fragment.sendingNum = null;
    fragment.finishNum = null;
    fragment.serviceNum = null;
    fragment.mLlBanlance = null;
    fragment.mLlCoupons = null;
    fragment.mLlCardVoucher = null;

    // Each anonymous listener captures the fragment. Detaching it removes the link from a view
    // back to the fragment, and the binder's own references are used because the fragment fields
    // are null by now.
    meSettingView.setOnClickListener(null);
    meSettingView = null;
    serviceHelpView.setOnClickListener(null);
    serviceHelpView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    waitToPayView.setOnClickListener(null);
    waitToPayView = null;
    waitToSendView.setOnClickListener(null);
    waitToSendView = null;
    sendingView.setOnClickListener(null);
    sendingView = null;
    saleAfterView.setOnClickListener(null);
    saleAfterView = null;
    afterMarketView.setOnClickListener(null);
    afterMarketView = null;
    seeAllOrderView.setOnClickListener(null);
    seeAllOrderView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    mySpellGroupView.setOnClickListener(null);
    mySpellGroupView = null;
    lePaiView.setOnClickListener(null);
    lePaiView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    cardVoucherView.setOnClickListener(null);
    cardVoucherView = null;

    // Cleared last, after fields and listeners, so the guard above only sees null once a full
    // unbind has finished.
    this.fragment = null;
  }
}
