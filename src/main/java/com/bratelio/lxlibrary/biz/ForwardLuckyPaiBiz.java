/*
 * Loads one page of a user's 乐拍 list or forward list with a GET and passes the parsed entries to a
 * listener. Two choices shape the URL: the type code selects the endpoint, and whether the
 * requested user is the logged-in one decides if a userId parameter is sent. The callback handles
 * the "0003" code first, then reports "0000" as success and every other code as failure.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;
import com.bratelio.lxlibrary.biz.connector.IForwardLuckyBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.List;

public class ForwardLuckyPaiBiz implements IForwardLuckyBiz {

    @Override
    public void getUserInfoNetData(String loginUserId, String userId, String type, int pageIndex, final IForwardLuckyPaiListener business) {

        // type must be "0" or "1"; any other value builds no URL.
        String actionUrl = null;

        // On the user's own page only pageindex is sent. For example, loginUserId "5", userId "5",
        // type "1" and page 2 give GETMYTRANSMIT + "?pageindex=2".
        if (userId.equals(loginUserId)){
            if (type.equals("0")){ // 0：乐拍；1：转发
                actionUrl = Constant.personal.GETMYLEPAI
                        + "?pageindex=" + pageIndex;

            }else if (type.equals("1")){
                actionUrl = Constant.personal.GETMYTRANSMIT
                        + "?pageindex=" + pageIndex;
            }
        }else {
            // For another user's page the id is included. For example, userId "9", type "0" and
            // page 1 give GETMYLEPAI + "?userId=9&pageindex=1".
            if (type.equals("0")){ // 0：乐拍；1：转发
                actionUrl = Constant.personal.GETMYLEPAI
                        + "?userId=" + userId
                        + "&pageindex=" + pageIndex;

            }else if (type.equals("1")){
                actionUrl = Constant.personal.GETMYTRANSMIT
                        + "?userId=" + userId
                        + "&pageindex=" + pageIndex;
            }

        }

        HttpUtils.getReq(actionUrl, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                LogUtils.d("TAG","获取 我的乐拍 数据，result="+result+", msg="+msg+", body="+body);
                // The redirect to login is skipped while the named login activity is already in
                // the foreground.
                if (!AppTool.isForeground(LeXiuApplication.getContext(), "com.melnoro.leyaogo.ui.activity.LoginActivity")) {
                    if ("0003".equals(result)) {
                        LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                        ToastUtil.showShort(LeXiuApplication.getContext(), "您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                    }
                }

                // After the "0003" redirect, an expired session still falls through to onFailure.
                if (result.equals("0000")) {

                    List<ForwardLuckyEntity> datas = new Gson().fromJson(body, new TypeToken<List<ForwardLuckyEntity>>() {
                    }.getType());
                    business.onSuccess(result + "", msg, datas);
                } else {
                    business.onFailure(result + "", msg);
                }
            }
        });
    }
}
