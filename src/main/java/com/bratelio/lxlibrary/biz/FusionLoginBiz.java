/*
 * Posts a central user id and token, together with the operator id and app version, as one JSON
 * body and gets back this library's user data. A "0000" reply is parsed as a list of UserData and
 * passed to fusionLoginSuccess. Any other code calls fusionLoginFailure, with no details.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.biz.connector.IFusionLoginBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class FusionLoginBiz implements IFusionLoginBiz {

    @Override
    public void fusionLogin(String operatorId, String centerUserId, String centerTokenId, String appVersion, final fusionLoginListener listener) {

        String url = Constant.My.FUSIONLOGIN;
        Parameter parameter = new Parameter();
        parameter.setOperatorId(operatorId);
        parameter.setCenterTokenId(centerTokenId);
        parameter.setAppVersion(appVersion);
        parameter.setCenterUserId(centerUserId);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // The body must hold a JSON array, because the next line reads size() from the
                    // parsed list before the listener runs.
                    List<UserData> userDataList= new Gson().fromJson(body,new TypeToken <List<UserData>> (){}.getType());

                    LogUtils.d("dev","userDataList  " + userDataList.size());
                    listener.fusionLoginSuccess(userDataList);
                }else {
                    listener.fusionLoginFailure();
                }
            }
        });
    }
}
