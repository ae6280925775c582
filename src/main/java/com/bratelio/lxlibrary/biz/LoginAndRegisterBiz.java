/*
 * Registers or logs in a guest user. It builds a request from the device's MAC address, local IP
 * and prefixed app version, then posts it. On success it saves the returned user record through
 * LeXiuUserManger and passes the guest access token to DiscoverUserManager. These two managers are
 * the shared state this flow updates.
 */
package com.bratelio.lxlibrary.biz;

import android.content.Context;

import com.google.gson.Gson;
import com.alnolin.discover.app.DiscoverUserManager;
import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.bean.lexiu.TouristLoginReq;
import com.bratelio.lxlibrary.bean.lexiu.TouristLoginResp;
import com.bratelio.lxlibrary.biz.connector.ILoginAndRegisterBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import okhttp3.MediaType;

public class LoginAndRegisterBiz implements ILoginAndRegisterBiz {

    @Override
    public void postTouristRegisterOrLogin(final Context context, final OnTouristRegisterOrLoginListener listener) {
        String url = Constant.My.TOURISTREGISTERORLOGIN;
        TouristLoginReq touristLoginReqParm = new TouristLoginReq();
        // The MAC and IP helpers are each called twice: once for the printed line and once for the
        // request field.
        System.out.println("MAC:" + CommonUtils.getMacAddress(context));
        touristLoginReqParm.setMac(CommonUtils.getMacAddress(context));
        System.out.println("ip:" + CommonUtils.getLocalIPAddress());
        touristLoginReqParm.setIp(CommonUtils.getLocalIPAddress());
        // The server receives the fixed tag "leyaoxiu_android_" followed directly by whatever
        // CommonUtils.getVersion returns.
        touristLoginReqParm.setAppVersion("leyaoxiu_android_" + CommonUtils.getVersion(context));
        // The same client type "1" is sent on every call.
        touristLoginReqParm.setClientType("1");
        HttpUtils.postUserLogin(url, new Gson().toJson(touristLoginReqParm), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String code, String body, String msg) {
                LogUtils.d("游客注册登录", "结果，result=" + code + ", msg=" + msg);

                //成功
                if (code.equals("0000")) {
                    // The response's data list must hold at least one entry, and only the first is
                    // used. The user id and access token sit at the top level of the response, so
                    // they are copied onto that entry before it is saved.
                    TouristLoginResp tr = new Gson().fromJson(body, TouristLoginResp.class);
                    UserData userData = tr.getData().get(0);
                    userData.setUserId(tr.getUserId());
                    userData.setToken(tr.getAccessToken());
                    //保存用户信息
                    LeXiuUserManger.getInstance().setUserData(context, userData);
                    // The listener is notified after the user data is saved but before the visitor
                    // token reaches DiscoverUserManager.
                    listener.onSuccess();
                    //把游客的token传给DiscoverUserManager
                    DiscoverUserManager.getInstance().setVisitorToken(tr.getAccessToken());
                } else {
                    // Unlike the success path, failure passes the server message on to the
                    // listener.
                    listener.onFailed(msg);
                }
            }
        });
    }
}
