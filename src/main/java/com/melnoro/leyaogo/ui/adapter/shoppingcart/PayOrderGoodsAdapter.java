/*
 * Binds the read-only goods rows of an order being paid: title, quantity, description, price,
 * image, a divider between rows and a label for exchange or gift goods.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsSKU;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class PayOrderGoodsAdapter extends QuickRcvAdapter<ShoppingCartGood> {
    public PayOrderGoodsAdapter(Context context, List<ShoppingCartGood> lists) {
        super(context, lists, R.layout.item_pay_order);
    }

    @Override
    protected void convert(QuickRcvHolder helper, int position, ShoppingCartGood item) {
        helper.setText(R.id.tv_title, item.getGoodsName())
                .setText(R.id.tv_count, "X " + item.getNumber());
        String desc = "";
        // Goods type 1 is described by the first SKU's spec values, left empty when there is no
        // SKU; other types use their description.
        if (item.getGoodsType() == 1) {
            GoodsSKU sku = Utils.getFirstSku(item);
            if (!CheckUtils.isNull(sku))
                desc = sku.getItemVals();
        } else {
            desc = item.getGoodsDesc();
        }
        helper.setText(R.id.tv_sub_title, desc);
        MoneyTextView moneyTv = (MoneyTextView) helper.getView(R.id.tv_sale_price);
        moneyTv.setAmount(Utils.getGoodsPrice(item));

        ImageView iv = (ImageView) helper.getView(R.id.iv_goods_img);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), iv);

        //最后一个item隐藏分割线
        if (position == data.size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            // The divider is shown again here because row views are reused across positions.
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // Source type 0 is ordinary goods and hides the label; 1 is labelled as an exchange
        // purchase and any other value as a gift.
        helper.setVisible(R.id.rv_label,item.getGoodsSourcesType()!=0);
        String str;
        if (item.getGoodsSourcesType() == 0)
            str = "";
        else if (item.getGoodsSourcesType() == 1)
            str = "换购";
        else
            str = "赠品";
        helper.setText(R.id.rv_label, str);
    }
}
