/*
 * Keeps an activity, a signed order string and a result callback. pay never starts a payment; when
 * a callback is set, it posts onFailure to the UI thread.
 */
package com.melnoro.leyaogo.alipay;

import android.app.Activity;

/**
 * 支付宝支付。支付宝 SDK 在这里不可用（计费服务），pay 不会付款，结果总是“未支付”：回调 onFailure。
 */
public class AliPayUtil {
    private final Activity activity;
    private final String orderInfo;
    private IPayCallBack callBack;

    private AliPayUtil(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    /**
     * @param orderInfo 服务器 pay/alipay 返回的已签名订单串
     */
    public static AliPayUtil newInstance(Activity activity, String orderInfo) {
        return new AliPayUtil(activity, orderInfo);
    }

    public void setCallBack(IPayCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Without a prior setCallBack this does nothing, so the callback must be set before pay is
     * called.
     */
    public void pay() {
        if (callBack != null) {
            activity.runOnUiThread(callBack::onFailure);
        }
    }
}
