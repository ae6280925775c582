package com.melnoro.leyaogo.listener;

import android.widget.ImageView;

/**
 * 用于 添加商品到购物车 的 回调
 */
public interface OnAddToCartClickListener<T> {
    /**
     * Called with the item and the ImageView tied to the click.
     */
    void onAddToCart(T t, ImageView iv);
}
