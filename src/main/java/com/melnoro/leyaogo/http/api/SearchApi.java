/*
 * Sends a goods-name search to the same goods-list endpoint that CategoryApi uses. It takes
 * supplierId from Utils and passes pageNo and pageSize through unchanged, and unlike the category
 * lists it adds no userId.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * Search Api
 */
public class SearchApi {
    public static void searchGoods(Context context, String goodsName, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        params.put("goodsName", goodsName);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/classify/getGoodsList", params, callback);
    }
}
