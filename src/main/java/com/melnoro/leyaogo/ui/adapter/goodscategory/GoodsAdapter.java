/*
 * Binds GoodsInfo entries into category content rows showing name, description, price, picture, an
 * add-to-cart button and an optional activity label. When an item has goods type 1 and a non-zero
 * SKU id, its SKU price and item values replace the base price and the description. classifyType
 * is fixed per adapter and picks which sign field drives the label. Add-to-cart taps go to the
 * listener set through setOnAddToCartClickListener.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.listener.NoDoubleClickListener;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class GoodsAdapter extends QuickRcvAdapter<GoodsInfo> {

    /**
     * Only 0 and 1 can show a label; any other value always hides it.
     */
    private final int classifyType;
    private OnAddToCartClickListener listener;

    public GoodsAdapter(Context context, List<GoodsInfo> entities, int classifyType) {
        super(context, entities, R.layout.item_category_content);
        this.classifyType = classifyType;
        CLog.log("GoodsAdapter mClassifyType = " + classifyType);
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position, GoodsInfo entity) {
        final int goodsSkuId = entity.getGoodsSkuId();
        final int goodsType = entity.getGoodsType();
        holder.setText(R.id.tv_goods_name, entity.getGoodsName());
        holder.setText(R.id.tv_goods_desc, entity.getGoodsDesc());
        MoneyTextView moneyTextView = (MoneyTextView) holder.getView(R.id.tv_goods_price_vip_value);
        // Example: goods type 1 with SKU id 0 still shows getPrice(); only type 1 with a non-zero
        // SKU id shows getSkuPrice().
        moneyTextView.setAmount(goodsType == 1 && goodsSkuId != 0 ? entity.getSkuPrice() : entity.getPrice());
        final ImageView logoView = (ImageView) holder.getView(R.id.iv_goods_logo);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(entity.getGoodsPic()), logoView);
        holder.getView(R.id.iv_category_add_cart).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Hands over the logo view together with the holder and the position captured at
                // bind time.
                listener.onAddToCartClick(logoView, holder, position);
            }
        });

        // Uses the same condition as the price choice, so a SKU row shows its item values in place
        // of the description set above.
        if (goodsType == 1 && goodsSkuId != 0) {
            holder.setText(R.id.tv_goods_desc, entity.getItemVals());
        }

        // Type 0 shows the activity sign, type 1 the goods activity sign
        if (classifyType == 0 && entity.getActivitySign() != null && !TextUtils.isEmpty(entity.getActivitySign()) ||
                classifyType == 1 && entity.getGoodsActivitySign() != null && !TextUtils.isEmpty(entity.getGoodsActivitySign())) {
            holder.getView(R.id.rtv_activity_label).setVisibility(View.VISIBLE);
            holder.setText(R.id.rtv_activity_label, classifyType == 0 ? entity.getActivitySign() : entity.getGoodsActivitySign());
        } else {
            // The label is hidden explicitly here because recycled rows can still show a label
            // left from an earlier item.
            holder.getView(R.id.rtv_activity_label).setVisibility(View.GONE);
        }
    }

    public void setOnAddToCartClickListener(OnAddToCartClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddToCartClickListener {
        void onAddToCartClick(ImageView logoView, RecyclerView.ViewHolder holder, int position);
    }
}
