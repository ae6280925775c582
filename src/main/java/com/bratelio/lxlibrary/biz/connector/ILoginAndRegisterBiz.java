/*
 * Contract for tourist register-or-login that needs only a Context. Success carries nothing, and
 * failure carries a code string.
 */
package com.bratelio.lxlibrary.biz.connector;

import android.content.Context;

/**
 *
 *游客注册或者登录
 */

public interface ILoginAndRegisterBiz {

    interface OnTouristRegisterOrLoginListener {
        void onSuccess();

        void onFailed(String code);
    }

    void postTouristRegisterOrLogin(Context context, OnTouristRegisterOrLoginListener listener);
}
