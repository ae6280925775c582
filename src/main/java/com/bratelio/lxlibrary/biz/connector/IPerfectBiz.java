package com.bratelio.lxlibrary.biz.connector;

import android.content.Context;

/**
 *更改个人资料数据
 */

public interface IPerfectBiz {

    interface IPerfectBizListener {
        void onSuccess(Boolean isSuccess, String code);

        void onFailure();
    }
    /**
     * Every profile field is passed as a string, and the Context comes after userId.
     */
    void complete(String userToken, String nicknam, String sax, String tim, String snrInt, String sx, String sannual, String userId, Context mContext, IPerfectBizListener perfectListener);
}
