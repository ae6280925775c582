/*
 * Builds request bodies for browsing goods and acting on them: category lists, paged goods lists,
 * goods details, recommendations, activity goods, vouchers, the cart and favourites. Each method
 * fills a JsonParams and sends it through LeYaoGoClient.postJson with the caller's Callback.
 * Several lookups add the current user from Utils. When Utils.checkLogin(false) is false they send
 * 0 as userId, and the ternary calls getUserLoginInfo only after checkLogin has returned true, so
 * these requests still go out without a login.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * Category Api
 */
public class CategoryApi {

    /**
     * Only supplierId is sent, so the classify list is scoped by supplier alone.
     */
    public static void getClassifyList(Context context, long supplierId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/classify/getClassifyList", params, callback);
    }

    /**
     * pageNo and pageSize pass through untouched and no bounds are checked, so for example pageNo
     * 0 or a negative pageSize reaches the server as is.
     */
    public static void getGoodsList(Context context, long supplierId, int classifyId, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("classifyId", classifyId);
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/classify/getGoodsList", params, callback);
    }

    /**
     * Posts to the same goods-list endpoint as getGoodsList, but it sends customClassifyId instead
     * of classifyId. The two requests differ only in which of these keys is present.
     */
    public static void getCustomClassifyGoodsList(Context context, long supplierId, int customClassifyId, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("customClassifyId", customClassifyId);
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/classify/getGoodsList", params, callback);
    }

    /**
     * 获取商品详情
     */
    public static void getGoodsDetail(Context context, int goodsId, int goodsSkuId, Callback callback) {
        // goodsSkuId is sent next to goodsId, so the detail request names a specific sku and not
        // only the goods.
        JsonParams params = new JsonParams();
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/classify/getGoodsDetail", params, callback);
    }


    /**
     * 添加商品到购物车
     */
    public static void addToCart(Context context, int userId, int goodsId, int supplierId,
                                 int shopId, int goodsSkuId, int number, int type,
                                 int goodsSourcesType,
                                 Callback callback) {
        // The analytics event is recorded before the body is built and sent, so it fires on every
        // call even if the request later fails. The goods id is turned into a string because
        // trackEvent takes parallel String arrays of keys and values.
        Utils.trackEvent("addToCart",
                new String[]{"goods_id"},
                new String[]{goodsId + ""});
        // Unlike the lookups in this class, userId comes from the caller as an int, not from
        // Utils.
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


    /**
     * 收藏或取消收藏
     */
    public static void setUserEnshrine(Context context, int type, long userId,
                                       long supplierId, int enshrineType, long shopId,
                                       long goodsId, long goodsSkuId, Callback callback) {
        // The doc above says this one call both sets and cancels a favourite. Every id is sent
        // whatever type and enshrineType hold, zeros included.
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("enshrineType", enshrineType);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/userEnshrine/setUserEnshrine", params, callback);
    }

    /**
     * 获取活动商品列表
     */
    public static void getActivityGoodsList(Context context, int activityId, int pageNo,
                                            int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("activityId", activityId);
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/activity/getActivityGoodsList", params, callback);
    }

    //获取可领取的优惠券列表

    /**
     * 获取可领取的优惠券列表
     */
    public static void getGoodsVoucherList(Context context, long goodsId, int type, int pageNo, int pageSize, Callback callback) {
        // No user or supplier id is included, so the list is requested by goods id and type alone.
        JsonParams params = new JsonParams();
        params.put("goodsId", goodsId);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/getGoodsVoucherList", params, callback);
    }

    /**
     * 获取推荐商品列表
     */
    public static void getRecommendGoodsList(Context mContext, long supplierId, long shopId, long goodsId, long goodsSkuId, Callback callback) {
        // The current user id, or 0 without a login, is sent along with the supplier, shop, goods
        // and sku ids passed in.
        JsonParams params = new JsonParams();
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        params.put("supplierId", supplierId);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        LeYaoGoClient.postJson(mContext, "https://api.shop.example/rest/v1/classify/getRecommendGoodsList", params, callback);
    }
}
