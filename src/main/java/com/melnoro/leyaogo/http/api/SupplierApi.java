/*
 * Builds supplier requests: the supplier list for a city, a supplier's home page, the city list,
 * linking the current user to the supplier, and supplier details. Each body goes through
 * LeYaoGoClient.postJson with the caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * Supplier Api
 */
public class SupplierApi {
    /**
     * Here userId comes from the caller, not from Utils.
     */
    public static void getSupplierList(Context context, String city, long userId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("city", city);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/supplier/getSupplierList", params, callback);
    }

    public static void getHome(Context context,long supplierId,Callback callback){
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        // userId is added only when login info is present, so the home request also goes out
        // without a login.
        if (Utils.getUserLoginInfo() != null)
            params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/supplier/getHome", params, callback);
    }

    public static void getSupplierCityList(Context context, String city, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("city", city);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/supplier/getSupplierCityList", params, callback);
    }

    /**
     * Takes no ids from the caller: the supplier and user both come from Utils, so a logged-in
     * user is expected.
     */
    public static void addSupplierUser(Context context, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/supplier/addSupplierUser", params, callback);
    }

    /**
     * Uses the supplier currently held by Utils.getSupplierId() and sends no user id.
     */
    public static void getSupplierDetail(Context context, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/supplier/getSupplierDetail", params, callback);
    }
}
