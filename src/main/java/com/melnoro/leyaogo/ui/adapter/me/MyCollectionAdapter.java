/*
 * Lists the user's collected goods in a swipeable RecyclerView, each row showing an image, name,
 * description, price, an optional activity label and an add-to-cart button. The adapter holds one
 * OnAddToCartClickListener, set through setAddToCartListener. It passes that listener to the
 * holder each time a row is bound. The holder keeps it and forwards button taps with the row's
 * item and image view. A null item list shows as zero rows.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.me.MyCollectionResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class MyCollectionAdapter extends SwipeMenuAdapter {

    private List<MyCollectionResponse> items;
    private Context context;
    /**
     * Null until setAddToCartListener is called; taps on rows bound while it is null do nothing.
     */
    private OnAddToCartClickListener addToCartListener;

    public MyCollectionAdapter(Context context, List<MyCollectionResponse> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createMyCollectionViewHolder(realContentView, viewType);
    }

    public MyCollectionViewHolder createMyCollectionViewHolder(View view, int viewType) {
        return new MyCollectionViewHolder(view);
    }

    public void bindMyCollectionViewHolder(MyCollectionViewHolder holder, final int position) {
        holder.bind(context, addToCartListener, items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMyCollectionViewHolder((MyCollectionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holders copy the listener during bind, so rows already on screen keep the old one until they
     * are bound again.
     */
    public void setAddToCartListener(OnAddToCartClickListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    static class MyCollectionViewHolder extends RecyclerView.ViewHolder {

        private MoneyTextView priceView;
        private TextView titleView;
        private TextView descView;
        private final RoundTextView labelView;
        private ImageView addView;
        private ImageView iconView;

        private OnAddToCartClickListener addToCartListener;

        public MyCollectionViewHolder(View itemView) {
            super(itemView);
            priceView = (MoneyTextView) itemView.findViewById(R.id.tv_account_price);
            addView = (ImageView) itemView.findViewById(R.id.iv_add);
            iconView = (ImageView) itemView.findViewById(R.id.product_detail_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            descView = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            labelView = (RoundTextView) itemView.findViewById(R.id.rv_label);
        }

        public void bind(Context context, OnAddToCartClickListener addToCartListener, MyCollectionResponse response) {

            this.addToCartListener = addToCartListener;

            // The stored picture value is turned into a full URL before it is loaded into the icon
            // view.
            ImageUtils.loadGoodsImage(Utils.toFullImageUrl(response.getGoodsPic()), iconView);
            titleView.setText(response.getGoodsName());
            descView.setText(response.getGoodsDesc());

            priceView.setAmount(response.getPrice());

            // The label shows only for a non-blank activity sign. GONE rather than INVISIBLE frees
            // its space, and the else branch clears a recycled row's label.
            if (!CheckUtils.isBlank(response.getGoodsActivitySign())) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(response.getGoodsActivitySign());
            } else {
                labelView.setVisibility(View.GONE);
            }

            // The click listener is replaced on every bind and captures this row's response, so a
            // recycled holder never adds the item it showed before.
            addView.setOnClickListener(view -> onAddToCartClick(response, view));
        }

        /**
         * Passes the item together with the product image view; a null listener makes the tap do
         * nothing.
         */
        final void onAddToCartClick(MyCollectionResponse response, View view) {
            if (addToCartListener != null)
                addToCartListener.onAddToCart(response, iconView);
        }
    }
}
