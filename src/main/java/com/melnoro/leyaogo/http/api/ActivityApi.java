/*
 * Wraps activity-related endpoints as static methods that fill a JsonParams and post it through
 * LeYaoGoClient.postJson, reporting results only through the caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * 活动模块相关api
 */

public class ActivityApi {

    /**
     * shopIds is a single string sent under the key shopId.
     */
    public static void getActivityList(Context context, long userId, String shopIds, int type, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("shopId", shopIds);
        params.put("userId", userId);
        params.put("type", type);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/activity/getActivityList", params, callback);
    }

    public static void getActivityGiftList(Context context, long activityId, long userId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("activityId", activityId);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/activity/getActivityGiftList", params, callback);
    }

    public static void getActivityExchangeGoodsList(Context context, long activityId, long userId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("activityId", activityId);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/activity/getActivityExchangeGoodsList", params,
                callback);
    }

    /**
     * Unlike the other methods here, userId is not a parameter.
     */
    public static void getActivityDetail(Context context, long activityId, int pageNo, int pageSize, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("activityId", activityId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Sends 0L when Utils.checkLogin(false) reports no login, so anonymous callers still get a
        // request.
        params.put("userId", Utils.checkLogin(false) ? Utils.getUserLoginInfo().getUserId() : 0L);
        LeYaoGoClient.postJson(context, "https://appapi.shop.example/rest/v1/activity/getActivityDetail", params, callback);
    }
}
