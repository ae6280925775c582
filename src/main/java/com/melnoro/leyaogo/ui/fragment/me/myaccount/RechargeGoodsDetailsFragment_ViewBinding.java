/*
 * Looks up six required views in the source hierarchy and assigns each to a field of the target
 * fragment. unbind() sets those fields and its own target reference back to null. The target
 * reference doubles as a flag: a second unbind() finds it null and throws instead of clearing
 * anything twice.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class RechargeGoodsDetailsFragment_ViewBinding<T extends RechargeGoodsDetailsFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); null means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view has the wrong type, and the quoted field
     * name appears in that error message.
     */
    public RechargeGoodsDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvDetailsCardName = Utils.findRequiredViewAsType(source, R.id.tv_details_card_name, "field 'mTvDetailsCardName'", TextView.class);
        target.mTvDetailsCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_card_price, "field 'mTvDetailsCardPrice'", MoneyTextView.class);
        target.mRcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRcvDetail'", RecyclerView.class);
        target.mRlDetailContainer = Utils.findRequiredViewAsType(source, R.id.rl_detail_container, "field 'mRlDetailContainer'", RelativeLayout.class);
        target.mTvBuyCardNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_card_now, "field 'mTvBuyCardNow'", TextView.class);
        target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind(); only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDetailsCardName = null;
        target.mTvDetailsCardPrice = null;
        target.mRcvDetail = null;
        target.mRlDetailContainer = null;
        target.mTvBuyCardNow = null;
        target.mIvGoodsPic = null;

        // Cleared last so that this binding is marked as spent only after every field has been
        // released.
        this.target = null;
    }
}
