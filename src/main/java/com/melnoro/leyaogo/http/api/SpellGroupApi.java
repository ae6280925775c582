/*
 * Builds group-buy requests: the goods list, one group's detail, a user's groups, and setGroupon.
 * Optional keys are left out instead of being sent empty: the boxed ids when null, grouponId when
 * 0, orderNo when null, and, in the three calls that add it, userId whenever
 * Utils.getUserLoginInfo() returns null. Each body goes through LeYaoGoClient.postJson with the
 * caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * 拼团
 */
public class SpellGroupApi {

    /**
     * 获取拼团商品列表
     */
    public static void getGrouponGoodsList(Context ctx, long supplierId, Long goodsId, Long goodSkuId, int pageNo, int pageSize, Callback callback) {
        // goodsId and goodSkuId are Long, so callers can pass null to skip them. For example, null
        // for both sends only supplierId and the paging fields.
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        if (goodsId != null) {
            params.put("goodsId", goodsId);
        }
        if (goodSkuId != null) {
            params.put("goodSkuId", goodSkuId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(ctx, "https://api.shop.example/rest/v1/groupon/getGrouponGoodsList", params, callback);
    }

    /**
     * 获取团的详情
     */
    public static void getGrouponOpenDetail(Context ctx, long grouponId, String orderNo, Callback callback) {
        JsonParams params = new JsonParams();
        // A group can be looked up by id, by order number, or by both. grouponId 0 and a null
        // orderNo leave their keys out, so passing 0 and null sends at most userId.
        if (grouponId != 0) {
            params.put("grouponId", grouponId);
        }
        if (orderNo != null) {
            params.put("orderNo", orderNo);
        }
        if (Utils.getUserLoginInfo() != null)
            params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(ctx, "https://api.shop.example/rest/v1/groupon/getGrouponOpenDetail", params, callback);
    }

    /**
     * 查询用户的团列表
     */
    public static void getUserGrouponList(Context ctx, long supplierId, Integer statusCode, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        if (Utils.getUserLoginInfo() != null)
            params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("supplierId", supplierId);
        // statusCode is a boxed Integer, and unlike the optional ids in this class it is put even
        // when null.
        params.put("statusCode", statusCode);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        LeYaoGoClient.postJson(ctx, "https://api.shop.example/rest/v1/groupon/getUserGrouponList", params, callback);
    }

    /**
     * cardItemId and cardItemPrice are put as given, even when blank, and every id is sent, zeros
     * included. Only userId depends on login info being present.
     */
    public static void setGroupon(Context ctx, long activityId, long grouponId, int grouponType, long goodsId, long goodsSkuId, int number, long addressId, String cardItemId, String cardItemPrice, Callback callback) {
        JsonParams params = new JsonParams();
        if (Utils.getUserLoginInfo() != null)
            params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("activityId", activityId);
        params.put("grouponId", grouponId);
        params.put("grouponType", grouponType);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("addressId", addressId);
        params.put("cardItemId", cardItemId);
        params.put("cardItemPrice", cardItemPrice);
        LeYaoGoClient.postJson(ctx, "https://api.shop.example/rest/v1/groupon/setGroupon", params, callback);
    }
}
