/*
 * Renders sale cards in a two-column grid. Each card image is a square half the screen wide, and
 * the row shows the card's name, use rule, sale price and face value. Row layout params are cast
 * to GridLayoutManager.LayoutParams, so the list must use a GridLayoutManager.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.RechargeSaleCard;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class RechargeSaleCardAdapter extends QuickRcvAdapter<RechargeSaleCard> {
    public RechargeSaleCardAdapter(Context context, List<RechargeSaleCard> data) {
        super(context, data, R.layout.item_recharge_sale_card);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int pos, RechargeSaleCard data) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getView(R.id.ll_container).getLayoutParams();
        // Odd positions get a 4dp left margin and even ones 0, which puts a gap between the two
        // columns of a two-span grid; pos 3 gets 4dp and pos 2 gets 0.
        params.leftMargin = pos % 2 == 1 ? Utils.dp2px(4) : 0;
        holder.getView(R.id.ll_container).setLayoutParams(params);
        ViewGroup.LayoutParams ivParams = holder.getView(R.id.iv_card).getLayoutParams();
        // Width and height are both (screen width minus 4dp) / 2. On a 1080 px screen where
        // dp2px(4) returns 12, that is (1080 - 12) / 2 = 534 px.
        ivParams.width = ivParams.height = (Utils.getScreenWidth() - Utils.dp2px(4)) / 2;
        holder.getView(R.id.iv_card).setLayoutParams(ivParams);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(data.getSaleCardPic()),(ImageView) holder.getView(R.id.iv_card));

        holder.setText(R.id.tv_card_name,data.getSaleCardName());
        holder.setText(R.id.tv_card_desc,data.getSaleCardUseRule());
        ((MoneyTextView)holder.getView(R.id.tv_card_price)).setAmount(data.getSalePrice());
        ((MoneyTextView)holder.getView(R.id.tv_card_value)).setAmount(data.getCardPrice());
    }
}
