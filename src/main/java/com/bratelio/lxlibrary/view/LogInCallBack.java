/*
 * Single callback delivering the login result as a list of UserData.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.base.UserData;

import java.util.List;

/**
 * 返回登录结果页面
 */
public interface LogInCallBack {
    public void fusionLoginResult(List<UserData> data);
}
