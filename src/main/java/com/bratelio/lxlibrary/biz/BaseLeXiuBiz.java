/*
 * Posts a page number and page size as JSON to an operator's homepage endpoint. A "0000" reply is
 * parsed into a list of home-page items for the listener, and any other code calls onFailed.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.BaseLeXiu;
import com.bratelio.lxlibrary.biz.connector.IBaseLeXiuBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class BaseLeXiuBiz implements IBaseLeXiuBiz {
    @Override
    public void getLeXiuData(String page, final String number, String operatorId, final OnLoginFinishedListener listener) {
        // operatorId becomes a path segment between POST_HOMEPAGE and "/homepage"; for example,
        // operator "12" gives POST_HOMEPAGE + "12/homepage".
        String url = Constant.LeXiu.POST_HOMEPAGE + operatorId + "/homepage";
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                // Only "0000" counts as success, and the failure callback carries neither the code
                // nor the message.
                if(result.equals("0000")){
                    List<BaseLeXiu> baseLeXiuList = new Gson().fromJson(body,new TypeToken<List<BaseLeXiu>>(){}.getType());
                    listener.onSuccess(baseLeXiuList);
                }else {
                    listener.onFailed();
                }
            }
        });
    }
}
