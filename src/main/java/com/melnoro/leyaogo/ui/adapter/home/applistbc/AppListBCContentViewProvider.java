/*
 * Draws one goods tile in a horizontal home list and opens the goods detail screen on tap. Each
 * bind first sizes the tile from the screen width, then loads the thumbnail, name and label. It
 * then picks the price to show from the item's type, goods type, SKU id and price type. The image
 * box is kept square at the tile's width, and the click listener captures the bound item so the
 * tap opens that item's goods id and SKU id.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.home.applista.HomeTopicContent;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import me.drakeet.multitype.ItemViewProvider;

public class AppListBCContentViewProvider extends ItemViewProvider<HomeTopicContent, AppListBCContentViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTopicContent goods) {
        bind(holder, goods);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_app_list_horizontal, parent, false);
        return new ViewHolder(view);
    }

    protected void bind(@NonNull final ViewHolder holder, final HomeTopicContent content) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.infoLayout.getLayoutParams();
        // Tile width is a fixed share of the screen, computed in int arithmetic with the multiply
        // first. A 1080 px screen gives 1080 * 25 / 96 = 281 px, and the 10 dp right margin spaces
        // the tiles apart.
        p.width = Utils.getScreenWidth() * 25 / 96;
        p.rightMargin = Utils.dp2px(10);//右边距
        holder.infoLayout.setLayoutParams(p);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.imageLayout.getLayoutParams();
        // This reads back the width just set on p, so the image box is a square as wide as the
        // tile: 281 by 281 on that screen.
        imageParams.width = imageParams.height = holder.infoLayout.getLayoutParams().width;
        holder.imageLayout.setLayoutParams(imageParams);

        ImageUtils.loadThumbnail(Utils.toFullImageUrl(content.getGoodsPic())
                , holder.picture);
        holder.nameText.setText(content.getGoodsTitle());
        // The listener is replaced on every bind, so a recycled holder opens the goods it
        // currently shows.
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(holder, content, v);
            }
        });
        // Type 1 shows the SKU price only for goods type 1 with a nonzero SKU id, and the account
        // price otherwise. Types 2 and 3 finish on the account price unless the price type is 1.
        // Any other type leaves the price view untouched.
        switch (content.getType()) {
            case 1:
                if (content.getGoodsType() == 1 && content.getGoodSkuId() != 0) {
                    holder.priceText.setAmount(content.getSkuPrice());//sku金额
                } else {
                    holder.priceText.setAmount(content.getAccountPrice());
                }
                break;
            case 2:
            case 3:
                if (content.getGoodsType() != 1 || content.getGoodSkuId() == 0) {
                    holder.priceText.setAmount(content.getGoodsPrice());
                }
                if (content.getPriceType() == 1) {
                    if (content.getGoodsType() == 1 && content.getGoodSkuId() != 0) {
                        holder.priceText.setAmount(Utils.multiplyPrice(NumberUtlis.toDouble(content.getSkuPrice(), 0d),NumberUtlis.toDouble(content.getAccountPrice(), 0d)));
                    } else {
                        holder.priceText.setAmount(Utils.multiplyPrice(NumberUtlis.toDouble(content.getGoodsPrice(), 0d), NumberUtlis.toDouble(content.getAccountPrice(), 0d)));
                    }
                } else {
                    holder.priceText.setAmount(content.getAccountPrice());
                }
                break;
        }

        //处理标签
        if (!CheckUtils.isBlank(content.getActivitySign())) {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(content.getActivitySign());
        } else {
            holder.labelText.setVisibility(View.GONE);
        }
    }

    /**
     * The tile's context must be an Activity for the cast. The SKU id is passed as stored,
     * including 0.
     */
    static void handleClick(ViewHolder holder, HomeTopicContent content, View v) {
        //开启商品详情页面
        Utils.openGoodsDetail((Activity) holder.infoLayout.getContext()
                , content.getGoodsId()
                , content.getGoodSkuId()
                , false);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView nameText;
        private MoneyTextView priceText;
        private LinearLayout infoLayout;
        private RelativeLayout imageLayout;
        private TextView labelText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_horizontal_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_horizontal_name);
            priceText = (MoneyTextView) itemView.findViewById(R.id.tv_account_price);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            labelText = (TextView) itemView.findViewById(R.id.rv_label);
        }
    }

}
