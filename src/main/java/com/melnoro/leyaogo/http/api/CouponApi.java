package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * 优惠券
 */
public class CouponApi {

    /**
     * 获取我可以使用的优惠券列表
     *
     * @param context    上下文
     * @param goodsId 商品Id
     * @param goodsSkuId 商品规格
     * @param number 商品数量
     * @param userId 用户Id
     * @param amountPrice 总金额
     * @param callback   请求回调
     */
    public static void getMyCanUseCouponsList(Context context, String goodsId, String goodsSkuId, String number, long userId, double amountPrice, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("userId", userId);
        params.put("amountPrice", amountPrice);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/coupons/getMyCanUseCouponsList", params, callback);
    }
}
