/*
 * Builds cart requests: listing, removing, exchanging one item for another, and setting an item's
 * quantity. setShoppingCart is the single path for setting items; addGoodsToCart and
 * addGoodsToCartAndNotify only choose whether it first records the addToCart analytics event. Ids
 * come from the caller, except in deleteGoodsFromCart, which reads the user and supplier from
 * Utils. Every request goes out through LeYaoGoClient.postJson with the caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * 购物车类
 */
public class ShoppingCartApi {
    /**
     * Two sets of item fields are sent: the goods, sku and source type passed first, and their
     * exchange counterparts. Only the exchange side carries a quantity, exchangeNumber.
     */
    public static void exchangeGoods(Context context,
                                     long userId,
                                     long supplierId,
                                     long shopId,
                                     long goodsId,
                                     long goodsSkuId,
                                     int goodsSourcesType,
                                     long exchangeGoodsId,
                                     long exchangeGoodsSkuId,
                                     int exchangeNumber,
                                     int exchangeGoodsSourcesType,
                                     Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("goodsSourcesType", goodsSourcesType);
        params.put("exchangeGoodsId", exchangeGoodsId);
        params.put("exchangeGoodsSkuId", exchangeGoodsSkuId);
        params.put("exchangeNumber", exchangeNumber);
        params.put("exchangeGoodsSourcesType", exchangeGoodsSourcesType);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/shoppingCart/exchangeGoodsShoppingCart", params,
                callback);
    }

    /**
     * Expects a logged-in user, because the user and supplier come from Utils. Goods, sku, number
     * and source type arrive as strings and are sent unparsed.
     */
    public static void deleteGoodsFromCart(Context context, long shopId, String goodsId,
                                           String goodsSkuId, String number, String goodsSourcesType, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("supplierId", Utils.getSupplierId());
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("goodsSourcesType", goodsSourcesType);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/shoppingCart/delGoodsShoppingCart", params, callback);
    }

    /**
     * A plain list request scoped by the caller's user and supplier ids.
     */
    public static void getShoppingCartList(Context context, long userId, long supplierId, Callback callback) {

        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/shoppingCart/getShoppingCartList", params, callback);
    }

    public static void setShoppingCart(boolean addToCart, Context context, long userId, long goodsId, long supplierId,
                                 long shopId, long goodsSkuId, int number, int type, int goodsSourcesType,
                                 Callback callback) {
        // Only the notifying path records the event, and it does so before the body is built, so
        // the event is logged even if the request then fails. The long goodsId is turned into a
        // string because trackEvent takes String arrays.
        if (addToCart) {
            Utils.trackEvent("addToCart",
                    new String[]{"goods_id"},
                    new String[]{goodsId + ""});
        }
        // Uses the same keys and endpoint as CategoryApi.addToCart, but with long ids; number and
        // type are forwarded as given.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("supplierId", supplierId);
        params.put("shopId", shopId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("type", type);
        params.put("goodsSourcesType", goodsSourcesType);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/shoppingCart/setShoppingCart", params, callback);
    }


    public static void addGoodsToCart(Context context, long userId, long goodsId, long supplierId,
                                      long shopId, long goodsSkuId, int number, int type, int goodsSourcesType,
                                      Callback callback) {
        // Passes false, so this path sends the same request without any tracking.
        setShoppingCart(false, context, userId, goodsId, supplierId, shopId, goodsSkuId, number, type, goodsSourcesType, callback);
    }

    public static void addGoodsToCartAndNotify(Context context, long userId, long goodsId, long supplierId,
                                               long shopId, long goodsSkuId, int number, int type,
                                               int goodsSourcesType, Callback callback) {

        // Passes true, so the addToCart event is recorded before the request; otherwise the
        // request is identical to addGoodsToCart.
        setShoppingCart(true,context, userId, goodsId, supplierId, shopId, goodsSkuId, number,
                type, goodsSourcesType, callback);
    }

}
