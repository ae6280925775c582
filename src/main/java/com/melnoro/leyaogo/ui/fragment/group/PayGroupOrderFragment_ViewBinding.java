/*
 * Connects the views of the pay-group-order layout to fields of PayGroupOrderFragment and routes
 * their clicks to its onClick. The constructor finds each view by id under the given root, casts
 * it into the target's field, and puts a DebouncingOnClickListener on the four clickable views,
 * which are also kept here. unbind undoes all of this and may run only once per instance.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class PayGroupOrderFragment_ViewBinding<T extends PayGroupOrderFragment> implements Unbinder {
    /**
     * Held until unbind, which clears it last so that any later unbind call can detect it.
     */
    protected T target;
    /**
     * These four are kept only so unbind can remove their listeners; cardView has no matching
     * field in the target.
     */
    private View selectAddressView;
    private View addressView;
    private View goPayNowView;
    private View cardView;

    /**
     * ButterKnife's findRequiredView throws if an id is missing under source, so the layout must
     * contain every id below; each description string names the field or method for that error
     * message.
     */
    public PayGroupOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views with a click handler are fetched as a plain View first, so one reference can be
        // cast into the field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.view_select_address, "field 'mViewSelectAddress' and method 'onClick'");
        target.mViewSelectAddress = Utils.castView(view, R.id.view_select_address, "field 'mViewSelectAddress'", LinearLayout.class);
        this.selectAddressView = view;
        // The debouncing listener passes the clicked view to target.onClick, so that single method
        // receives all four views and can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, so a view of the wrong class
        // fails here rather than at first use.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress' and method 'onClick'");
        target.mViewAddress = Utils.castView(view, R.id.view_address, "field 'mViewAddress'", RelativeLayout.class);
        this.addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
        target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", RoundTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        // The price and total fields are typed MoneyTextView, so those layout ids must hold that
        // view class.
        target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", MoneyTextView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mTvOriginPrice'", MoneyTextView.class);
        target.mTvCardTicket = Utils.findRequiredViewAsType(source, R.id.tv_card_ticket, "field 'mTvCardTicket'", TextView.class);
        target.mTvPayGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_total, "field 'mTvPayGoodsTotal'", MoneyTextView.class);
        target.mTvCreditsMinus = Utils.findRequiredViewAsType(source, R.id.tv_credits_minus, "field 'mTvCreditsMinus'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", MoneyTextView.class);
        target.mTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'mTvPayTotal'", MoneyTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_pay_now, "field 'mTvGoPayNow' and method 'onClick'");
        target.mTvGoPayNow = Utils.castView(view, R.id.tv_go_pay_now, "field 'mTvGoPayNow'", TextView.class);
        this.goPayNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // view_card is wired only for clicks; no field receives it, so the fragment sees it only
        // through onClick.
        view = Utils.findRequiredView(source, R.id.view_card, "method 'onClick'");
        this.cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Since target is set to null at the end, a second unbind on the same instance throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views of the bound layout.
        target.mViewSelectAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mViewAddress = null;
        target.mIvGoodsImg = null;
        target.mRvLabel = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTvSalePrice = null;
        target.mTvOriginPrice = null;
        target.mTvCardTicket = null;
        target.mTvPayGoodsTotal = null;
        target.mTvCreditsMinus = null;
        target.mTvNum = null;
        target.mTvCredits = null;
        target.mTvPayTotal = null;
        target.mTvGoPayNow = null;

        // Listeners are removed before the stored views are dropped, so later clicks no longer
        // call into target.
        selectAddressView.setOnClickListener(null);
        selectAddressView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        goPayNowView.setOnClickListener(null);
        goPayNowView = null;
        cardView.setOnClickListener(null);
        cardView = null;

        this.target = null;
    }
}
