/*
 * Fetches one page of a user's follow list or fan list with an HTTP GET and hands the parsed
 * entries to a listener. getNetData picks the endpoint from the type code and appends userId and
 * pageIndex as query parameters. The response callback first checks for the "0003" code, which
 * sends the user to the login screen, and then splits into success or failure. The result code and
 * server message are passed to the listener on both paths.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.biz.connector.IAttentionFansBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.List;

public class AttentionFansBiz implements IAttentionFansBiz {

    @Override
    public void getNetData(String userId, int pageIndex, String type, final IPersonalHomePageFansListener business) {

        // type must be "001" or "002"; any other value builds no URL, and a null type throws on
        // the first equals call.
        String actionUrl = null;
        if (type.equals("001")){ // 001-访问我的关注列表
            actionUrl = Constant.personal.GETMYFOLLOWLIST
                        + "?userId=" + userId
                        + "&pageindex=" + pageIndex;

        }else if (type.equals("002")){ // 002-访问我的粉丝列表
            actionUrl = Constant.personal.GETMYFANSLIST
                        + "?userId=" + userId
                        + "&pageindex=" + pageIndex;

        }
        HttpUtils.getReq(actionUrl, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                LogUtils.d("TAG","获取粉丝信息，result="+result+", msg="+msg+", body="+body);
                // The redirect on "0003" is skipped while the named login activity is already in
                // the foreground, so a reply that arrives during login does not open that screen a
                // second time.
                if (!AppTool.isForeground(LeXiuApplication.getContext(), "com.melnoro.leyaogo.ui.activity.LoginActivity")) {
                    if ("0003".equals(result)) {
                        LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                        ToastUtil.showShort(LeXiuApplication.getContext(), "您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                    }
                }

                // This check runs after the "0003" handling, so an expired session also reaches
                // onFailure, with its code and message.
                if (result.equals("0000")) {

                    // The body must be a JSON array of entries; the anonymous TypeToken subclass
                    // keeps the generic element type that fromJson needs to build a typed List.
                    List<FansAndFollowListEntity> listEntities = new Gson().fromJson(body, new TypeToken<List<FansAndFollowListEntity>>() {
                    }.getType());
                    business.onSuccess(result + "", msg, listEntities);
                } else {
                    business.onFailure(result + "", msg);
                }
            }
        });
    }
}
