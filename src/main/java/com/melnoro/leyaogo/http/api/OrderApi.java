/*
 * Builds order requests: validation and placement, express info for an address, shop details and
 * cancellation. Goods, sku and quantity travel as strings, and validateOrder takes the same goods,
 * sku, number and activityJson values as addOrder. Each method sends its JsonParams through
 * LeYaoGoClient.postJson with the caller's Callback.
 */
package com.melnoro.leyaogo.http.api;

import android.content.Context;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.http.client.LeYaoGoClient;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;

/**
 * 购买操作
 */
public class OrderApi {

    /**
     * The card fields are left out when CheckUtils.isBlank reports them blank, so a null or empty
     * cardItemId means the body has no card key at all. couponsItemId is a primitive long and is
     * always sent, 0 included.
     */
    public static void addOrder(Context context, long userId, String goodsId, String goodsSkuId,
                                String number, long addressId, int orderType,
                                String activityJson, int payType, long couponsItemId,
                                String cardItemId,
                                String cardItemPrice,
                                int hasInvoice,
                                int invoiceType,
                                String invoiceTitle,
                                int invoiceTitleType,
                                Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("addressId", addressId);
        params.put("orderType", orderType);
        params.put("activityJson", activityJson);
        params.put("payType", payType);
        params.put("couponsItemId", couponsItemId);
        if(!CheckUtils.isBlank(cardItemId)){
            params.put("cardItemId",cardItemId);
        }
        if(!CheckUtils.isBlank(cardItemPrice)){
            params.put("cardItemPrice",cardItemPrice);
        }
        params.put("hasInvoice", hasInvoice);
        // A fixed version string goes with every order request, whatever the caller passes.
        params.put("version", "2.0.1");
        // invoice details are only sent when an invoice is requested
        if (hasInvoice == 1) {
            // Only the exact value 1 counts. With hasInvoice 0 or 2, the three invoice fields are
            // dropped even if the caller filled them, while hasInvoice itself is still sent.
            params.put("invoiceTitle", invoiceTitle);
            params.put("invoiceType", invoiceType);
            params.put("invoiceTitleType", invoiceTitleType);
        }
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/addOrder", params, callback);
    }

    /**
     * The request carries the delivery address and the shop together with the user and supplier.
     */
    public static void getExpress(Context context, long userId, long supplierId, long addressId, long shopId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("supplierId", supplierId);
        params.put("addressId", addressId);
        params.put("shopId", shopId);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/express", params, callback);
    }

    public static void validateOrder(Context context, long userId, String goodsId, String goodsSkuId,
                                     String number, String activityJson, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("goodsSkuId", goodsSkuId);
        params.put("number", number);
        params.put("activityJson", activityJson);
        LeYaoGoClient.postJson(context, "https://api.shop.example/rest/v1/order/validateOrder", params, callback);
    }


    /**
     * Only the shop id is sent, with no user or supplier scope.
     */
    public static void getShopDetail(Context context,long shopId,Callback callback){
        JsonParams params=new JsonParams();
        params.put("shopId",shopId);
        LeYaoGoClient.postJson(context,"https://api.shop.example/rest/v1/classify/getShopDetail",params,callback);
    }

    /**
     * Expects a logged-in user, because the user id is read straight from Utils.getUserLoginInfo
     * and not passed in. refundNote is omitted when blank, while reason and backPrice are always
     * sent.
     */
    public static void cancelOrder(Context context,long orderId,String reason,String refundNote,double backPrice,Callback callback){
        JsonParams params=new JsonParams();
        params.put("orderId",orderId);
        params.put("reason",reason);
        params.put("userId", Utils.getUserLoginInfo().getUserId());
        if (!CheckUtils.isBlank(refundNote)) {
            params.put("refundNote",refundNote);
        }
        params.put("backPrice",backPrice);
        LeYaoGoClient.postJson(context,"https://api.shop.example/rest/v1/backOrder/cannelOrder",params,callback);
    }
}
