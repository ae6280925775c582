/*
 * Binds a `HomeTopicContent` to a goods card showing a thumbnail, title, description, account
 * price and an optional activity label. The add button hands the item and its image view to the
 * injected `OnAddToCartClickListener`. Tapping the info area opens goods detail and logs a
 * "viewGoods" event. Click handlers are re-attached on every bind, so a recycled holder always
 * acts on the item it currently shows.
 */
package com.melnoro.leyaogo.ui.adapter.home.applista;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import me.drakeet.multitype.ItemViewProvider;

public class HomeTopicContentViewProvider extends ItemViewProvider<HomeTopicContent, HomeTopicContentViewProvider.ViewHolder> {
    private OnAddToCartClickListener addToCartListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_home_topic_content, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTopicContent homeTopicContent) {
        // The stored relative picture path is turned into a full URL before the thumbnail loads.
        ImageUtils.loadThumbnail(Utils.toFullImageUrl(homeTopicContent.getGoodsPic()), holder.topicPic);
        holder.nameText.setText(homeTopicContent.getGoodsTitle());
        holder.smallText.setText(homeTopicContent.getGoodsDes());
        // The account price is passed to `MoneyTextView` as the String stored in the model.
        holder.accountPriceView.setAmount(homeTopicContent.getAccountPrice());
        // The lambdas capture this bind's item and holder and replace any listener from an earlier
        // bind of a recycled holder.
        holder.addButton.setOnClickListener(v -> onAddToCartClick(homeTopicContent, holder, v));
        holder.infoLayout.setOnClickListener(v -> onGoodsClick(holder, homeTopicContent, v));
        // The label is shown only for a non-blank activity sign. Otherwise it is set to GONE, so a
        // recycled holder never keeps an earlier item's label.
        if (!CheckUtils.isBlank(homeTopicContent.getActivitySign())) {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(homeTopicContent.getActivitySign());
        } else {
            holder.labelText.setVisibility(View.GONE);
        }

    }

    /**
     * The listener may be null; add-button taps are then ignored.
     */
    public HomeTopicContentViewProvider(OnAddToCartClickListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    final void onAddToCartClick(HomeTopicContent homeTopicContent, ViewHolder holder, View v) {
        if (addToCartListener != null) {
            // The image view is passed along with the item, so the listener can work with the
            // card's picture as well as its data.
            addToCartListener.onAddToCart(homeTopicContent, holder.topicPic);
        }
    }

    /**
     * Static, because it needs only the holder's view context, which is cast to `Activity`; the
     * list must therefore live in an Activity. The current `goodSkuId` is read at tap time, so a
     * later `setGoodSkuId` call takes effect.
     */
    static void onGoodsClick(ViewHolder holder, HomeTopicContent content, View v) {
        Utils.openGoodsDetail((Activity) holder.infoLayout.getContext(), content.getGoodsId(),
                content.getGoodSkuId(), false);
        // A SKU id of 0 is logged as an empty string: goodsId 42 with SKU 0 logs {"42", ""}, and
        // SKU 9 logs {"42", "9"}.
        Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"},  new String[]{
                content.getGoodsId() + "", content.getGoodSkuId() == 0 ? "" : "" + content.getGoodSkuId()
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView topicPic;
        private TextView nameText;
        private TextView smallText;
        private MoneyTextView accountPriceView;
        private MoneyTextView originPriceView;
        private ImageView addButton;
        private LinearLayout infoLayout;

        private TextView skuText;
        private TextView labelText;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        ViewHolder(View itemView) {
            super(itemView);
            topicPic = (ImageView) itemView.findViewById(R.id.iv_topic_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_topic_name);
            smallText = (TextView) itemView.findViewById(R.id.tv_topic_small);
            accountPriceView = (MoneyTextView) itemView.findViewById(R.id.tv_account_price);
            originPriceView = (MoneyTextView) itemView.findViewById(R.id.tv_origin_price);
            addButton = (ImageView) itemView.findViewById(R.id.iv_add);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);

            skuText = (TextView) itemView.findViewById(R.id.tv_goods_sku);
            labelText = (TextView) itemView.findViewById(R.id.rv_label);
        }
    }
}
