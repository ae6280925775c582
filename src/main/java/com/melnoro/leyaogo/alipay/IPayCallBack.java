/*
 * Four payment outcomes; AliPayUtil.pay only calls onFailure.
 */
package com.melnoro.leyaogo.alipay;

/**
 * 支付宝支付结果回调（主线程）
 */
public interface IPayCallBack {
    void onSuccess();

    void onFailure();

    void onProcessing();

    void onCancel();
}
