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
     * Every profile field is passed as a string, and the Context comes after headPicPath.
     */
    void complete(String userName, String password, String validcode, String sex, String nickName, String birthday, String selfMade, String headPicPath, Context mContext, IPerfectBizListener perfectListener);
}
