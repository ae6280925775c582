/*
 * Guest login callbacks: failure carries a message and success carries nothing.
 */
package com.bratelio.lxlibrary.view;

public interface IMyTouristRegisterOrLoginView {

    /**
     * 游客模式登录失败
     * @param msg
     */
    void showTouristRegisterOrLoginFailed(String msg);

    /**
     * 游客模式登录成功
     */
    void showTouristRegisterOrLoginSuccess();

}
