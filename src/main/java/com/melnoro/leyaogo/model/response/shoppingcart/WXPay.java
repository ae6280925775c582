/*
 * Read-only set of string parameters used to start a WeChat payment: app and partner ids, prepay
 * id, nonce, timestamp and signature.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

/**
 * WeChat pay request (pay/weixin).
 */
public class WXPay {
    private String appId;
    private String partnerId;
    private String prePayId;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The signature is returned as stored, and nothing here recomputes or checks it.
     */
    public String getSign() {
        return sign;
    }
}
