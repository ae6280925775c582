/*
 * Shows recommended goods in horizontal rows with picture, name, price and an activity label. Row
 * taps are forwarded with position and item to an OnItemClickListener. setData keeps the caller's
 * list by reference, with no copy and no notify call, so rows read whatever that list holds. The
 * price shown is the SKU price for goods type 1 with a non-zero SKU id, and the base price
 * otherwise.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsInfo> goods;
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list_horizontal, parent, false);
        return new GoodsViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsInfo info = goods.get(position);
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        // Example: goods type 1 with SKU id 0 shows getPrice(); only type 1 with a non-zero SKU id
        // shows getSkuPrice().
        viewHolder.priceView.setAmount(info.getGoodsType() == 1 && info.getGoodsSkuId() != 0 ? info.getSkuPrice() : info.getPrice());
        viewHolder.nameView.setText(info.getGoodsName());
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(info.getGoodsPic()), viewHolder.picView);
        // The label is hidden for a null or empty sign; its text is set either way.
        viewHolder.labelView.setVisibility(TextUtils.isEmpty(info.getActivitySign()) ? View.GONE : View.VISIBLE);
        viewHolder.labelView.setText(info.getActivitySign());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time, and the item is looked up in
                    // goods at tap time, so it is whatever the list holds at that index then.
                    itemClickListener.onItemClick(v, position, goods.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return goods == null || goods.size() == 0 ? 0 : goods.size();
    }

    public void setData(List<GoodsInfo> goods) {
        // Stores the caller's list itself; nothing is redrawn until the caller notifies the
        // adapter.
        this.goods = goods;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * An inner, non-static holder that looks up its four views once, so each bind only sets values
     * on them.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView picView;
        private TextView nameView;
        private MoneyTextView priceView;
        private RoundTextView labelView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_horizontal_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_horizontal_name);
            priceView = (MoneyTextView) itemView.findViewById(R.id.tv_account_price);
            labelView = (RoundTextView) itemView.findViewById(R.id.rv_label);
        }
    }

    /**
     * Receives the tapped view, the row position and the GoodsInfo at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, GoodsInfo info);
    }
}
