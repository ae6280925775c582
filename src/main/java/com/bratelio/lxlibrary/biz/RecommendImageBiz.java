/*
 * Talks to two recommendation endpoints. getRecommend fetches recommended items and parses a
 * "0000" body as a list of RecommendImage. setFollowUserList posts a list of user ids with the
 * caller's id and a status as JSON. It judges success by the result code alone, and the listener
 * gets true on "0000" and false otherwise.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;
import com.bratelio.lxlibrary.biz.connector.IRecommendImageBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class RecommendImageBiz implements IRecommendImageBiz {

    @Override
    public void getRecommend(final OnLoginFinishedListener listener) {

        // A plain GET with no parameters; the endpoint constant is the whole URL.
        HttpUtils.getReq(Constant.LeXiu.GETRECOMMENDED, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if (result.equals("0000")) {
                    Gson gson = new Gson();
                    //转化成集合
                    List<RecommendImage> bean = gson.fromJson(body, new TypeToken<List<RecommendImage>>
                            () {
                    }.getType());
                    listener.onSuccess(bean);
                } else {
                    // Any non-"0000" code gives onFailed with no code or message.
                    listener.onFailed();
                }
            }
        });

    }

    @Override
    public void setFollowUserList(StringBuffer followUserIDList, String userId, int
            status, final OnFollowUserFinishedListener listener) {

        String url = Constant.LeXiu.SETFOLLOWUSERLIST;
        Parameter parameter = new Parameter();
        // Gson writes the StringBuffer as a JSON string, so the ids go out in whatever format the
        // caller built them.
        parameter.setFollowUserIDList(followUserIDList);
        parameter.setUserId(userId);
        // status is sent as a JSON number.
        parameter.setStatus(status);

        Gson gson = new Gson();
        String jsonString = gson.toJson(parameter);
        HttpUtils.postReq(url, jsonString, MediaType.parse("application/json; charset=utf-8"), new
                HttpListener() {
                    @Override
                    public void onResponse(String result, String body, String msg) {
                            // The response body is never read; only the result code decides
                            // between the two callbacks.
                            if (result.equals("0000")) {
                                listener.onSuccess(true);

                            } else {
                                listener.onFailed(false);
                            }
                    }
        });

    }
}
