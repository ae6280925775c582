/*
 * Builds payment requests: three charge calls for one order, balance and pay-way lookups, and
 * pay-password checks. alipay, weixinPay and payByAccount build identical bodies and differ only
 * in the endpoint they post to. The three password calls take the supplier and user from Utils, so
 * they expect a logged-in user. Every request goes through LeYaoGoClient.postJson with the
 * caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.taldavio.utils.AESOperator;
import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

public class PayApi {

    /**
     * availableBalance is a boxed Double so that it can be left out. A null value drops the key,
     * while 0.0 is still sent as 0.0. totalAmount, orderId and orderNo are always sent.
     */
    public static void alipay(Context context, long supplierId, long userId,
                              String userName, int tradeType, double totalAmount, Double availableBalance, long orderId,
                              String orderNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("tradeType", tradeType);
        params.put("totalAmount", totalAmount);
        if (availableBalance != null) {
            params.put("availableBalance", availableBalance);
        }
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/alipay", params, callback);
    }

    /**
     * Sends the same body as alipay to the WeChat Pay endpoint, and follows the same null rule for
     * availableBalance.
     */
    public static void weixinPay(Context context, long supplierId, long userId,
                                 String userName, int tradeType, double totalAmount,
                                 Double availableBalance, long orderId,
                                 String orderNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("tradeType", tradeType);
        params.put("totalAmount", totalAmount);
        if (availableBalance != null) {
            params.put("availableBalance", availableBalance);
        }
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/weixin", params, callback);
    }

    /**
     * Balance is looked up per supplier and user, and the caller supplies both.
     */
    public static void getMyBalance(Context context, long supplierId, long userId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("userId", userId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/getMyBalance", params, callback);
    }

    /**
     * No user is sent, so the pay-way list depends only on the supplier and the int type.
     */
    public static void getPayWayList(Context context, long supplierId, int type, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("type", type);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/getPayWayList", params, callback);
    }

    /**
     * Pays from the account with the same body as alipay, and availableBalance follows the same
     * null rule.
     */
    public static void payByAccount(Context context, long supplierId, long userId,
                                    String userName, int tradeType, double totalAmount, Double availableBalance, long orderId,
                                    String orderNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", supplierId);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("tradeType", tradeType);
        params.put("totalAmount", totalAmount);
        if (availableBalance != null) {
            params.put("availableBalance", availableBalance);
        }
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/payByAccount", params, callback);
    }

    /**
     * The password goes through AESOperator.md5 before it is put in the body. The caller hands
     * over the raw entry, and the request carries only the md5 output.
     */
    public static void forgetPayPassword(Context context, String password, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("password", AESOperator.md5(password));
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/forgetPayPassword", params, callback);
    }

    /**
     * Hashes exactly as forgetPayPassword does, so a value set through one and checked through the
     * other goes through the same md5 step.
     */
    public static void validatePayPassword(Context context, String password, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        params.put("password", AESOperator.md5(password));
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/validatePayPassword", params, callback);
    }

    /**
     * 查询是否已设置支付密码
     */
    public static void hasSetPayPassword(Context context, Callback callback) {
        // Sends only the supplier and the logged-in user id, with no password value involved.
        JsonParams params = new JsonParams();
        params.put("supplierId", Utils.getSupplierId());
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/pay/hasSetPayPassword", params, callback);
    }
}
