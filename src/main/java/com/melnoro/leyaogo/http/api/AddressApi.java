/*
 * Wraps the user address endpoints: add, update, delete and list. Each static method copies its
 * arguments into a JsonParams body under fixed keys and hands it, with the caller's Callback, to
 * LeYaoGoClient.postJson. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * Address Api
 */
public class AddressApi {
    /**
     * 添加位置
     */
    public static void addUserAddress(Context context, long userId, long supplierId,
                                      int isDefault, String adName, String adPhone, String province,
                                      String city, String area, String strAddress, String address,
                                      Callback callback) {
        // Every argument is sent exactly as given, with no checks here. isDefault goes out as a
        // plain int, so the caller picks its value, and a null or empty address text field does
        // not stop the request.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("isDefault", isDefault);
        params.put("adName", adName);
        params.put("adPhone", adPhone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("strAddress", strAddress);
        params.put("address", address);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/addUserAddress", params, callback);
    }

    /**
     * 更新位置
     */
    public static void updateUserAddress(Context context, long userId, long supplierId,
                                         long addressId, int isDefault, String adName,
                                         String adPhone,
                                         String province, String city, String area,
                                         String strAddress,
                                         String address, Callback callback) {
        // Builds the same body as addUserAddress plus addressId, which names the stored address.
        // All fields are sent on every call, including ones that have not changed.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("addressId", addressId);
        params.put("isDefault", isDefault);
        params.put("adName", adName);
        params.put("adPhone", adPhone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("strAddress", strAddress);
        params.put("address", address);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/updateUserAddress", params, callback);
    }

    /**
     * 删除位置
     */
    public static void deleteUserAddress(Context context, long userId, long supplierId,
                                         long addressId, Callback callback) {
        // Deletion is keyed by userId, supplierId and addressId together, and no address details
        // are sent.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("addressId", addressId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/delUserAddress", params, callback);
    }

    /**
     * 获取用户地址
     */
    public static void getUserAddressList(Context context, long userId, long supplierId,
                                          int type, Callback callback) {
        // The int type is forwarded untouched, and this method gives it no meaning of its own.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("type", type);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/getUserAddress", params, callback);
    }
}
