/*
 * Contract for a login that takes four credential strings. Success hands back a list of UserData,
 * and failure carries no detail.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.base.UserData;

import java.util.List;

public interface IFusionLoginBiz {
    void fusionLogin(String own, String ownuser, String wsuser, String wspwd, fusionLoginListener fusionLoginListener);

    interface fusionLoginListener {
        void fusionLoginSuccess(List<UserData> user);

        void fusionLoginFailure();
    }
}
