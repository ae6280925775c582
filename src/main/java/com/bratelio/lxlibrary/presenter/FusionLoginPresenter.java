/*
 * Runs a combined login using account, password, third-party token and open ID. It reports the
 * outcome through a single callback method. No Handler is used, so the callback runs on whatever
 * thread the biz invokes the listener from.
 */
package com.bratelio.lxlibrary.presenter;

import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.biz.FusionLoginBiz;
import com.bratelio.lxlibrary.biz.connector.IFusionLoginBiz;
import com.bratelio.lxlibrary.view.LogInCallBack;

import java.util.List;

public class FusionLoginPresenter {
    private IFusionLoginBiz mBiz;
    private LogInCallBack mCallBack;

    public FusionLoginPresenter(LogInCallBack callBack){
        mCallBack = callBack;
        mBiz = new FusionLoginBiz();
    }

    public void fusionLogin(String account, String password, String thirdToken, String openID){
        mBiz.fusionLogin(account, password, thirdToken, openID, new IFusionLoginBiz.fusionLoginListener() {
            @Override
            public void fusionLoginSuccess(List<UserData> userData) {
                 mCallBack.fusionLoginResult(userData);
            }

            @Override
            public void fusionLoginFailure() {
                // Failure is signalled only by a null list, and no code or message is passed.
                mCallBack.fusionLoginResult(null);
            }
        });
    }
}
