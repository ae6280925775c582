/*
 * Starts a guest login or registration and forwards the outcome to the view's success or failure
 * method. No Handler is involved, so the view is called on the same thread the biz uses for its
 * listener.
 */
package com.bratelio.lxlibrary.presenter;

import android.content.Context;

import com.bratelio.lxlibrary.biz.LoginAndRegisterBiz;
import com.bratelio.lxlibrary.biz.connector.ILoginAndRegisterBiz;
import com.bratelio.lxlibrary.view.IMyTouristRegisterOrLoginView;

public class MyTouristRegisterOrLoginPresenter {
    private LoginAndRegisterBiz myBiz;
    private IMyTouristRegisterOrLoginView iMyTouristRegisterOrLoginView;

    // 实例化登录注册业务类
    public MyTouristRegisterOrLoginPresenter(IMyTouristRegisterOrLoginView iMyTouristRegisterOrLoginView) {
        this.iMyTouristRegisterOrLoginView = iMyTouristRegisterOrLoginView;
        myBiz = new LoginAndRegisterBiz();
    }

    // 游客方式登录
    public void postTouristRegisterOrLogin(Context context) {
        // The Context is passed straight to the biz. Only the failure path carries a message.
        myBiz.postTouristRegisterOrLogin(context, new ILoginAndRegisterBiz.OnTouristRegisterOrLoginListener() {
            @Override
            public void onFailed(String msg) {
                iMyTouristRegisterOrLoginView.showTouristRegisterOrLoginFailed(msg);
            }

            @Override
            public void onSuccess() {
                iMyTouristRegisterOrLoginView.showTouristRegisterOrLoginSuccess();
            }
        });
    }
}
