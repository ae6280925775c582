/*
 * Checks that the WeChat app is installed and reports a high enough API level for in-app payment,
 * showing a toast when either check fails. A second method copies the fields of a WXPay order into
 * a PayReq and sends it through the API object held by the application class.
 */
package com.melnoro.leyaogo.utils;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;

public class WXPayUtils {

    /**
     * 判断微信客户端版本是否支持AppPay API
     *
     * @param context Context对象。
     * @return 返回判断结果，true为支持，false为不支持。
     */
    public static boolean isWxPayAvailable(Context context) {
        // A non-Activity context is rejected with IllegalArgumentException before any check runs.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be instanceof Activity");
        }
        // Compares the supported API level with a fixed minimum; it is computed first but only
        // consulted after the install check passes.
        boolean sIsWXAppInstalledAndSupported = LeYaoGoApplication.wxApi.getWXAppSupportAPI() >=
                570425345;
        //判断微信应用是否已经安装。并且判断微信版本是否支持AppPay API。
        if (!LeYaoGoApplication.wxApi.isWXAppInstalled()) {
            XToastUtils.showToast(context.getString(R.string.wx_pay_not_installed));
            return false;
        } else if (!sIsWXAppInstalledAndSupported) {
            XToastUtils.showToast(context.getString(R.string.wx_pay_not_support));
            return false;
        }
        return true;
    }

    public static void startWxPay(WXPay wxPay) {
        PayReq request = new PayReq();
        request.appId = wxPay.getAppId();
        request.partnerId = wxPay.getPartnerId();
        request.prepayId = wxPay.getPrePayId();
        request.nonceStr = wxPay.getNonceStr();
        request.timeStamp = wxPay.getTimestamp();
        // The package field is a fixed literal; every other field comes from the WXPay order.
        request.packageValue = "Sign=WXPay";
        request.sign = wxPay.getSign();
        LeYaoGoApplication.wxApi.sendReq(request);
    }
}
