/*
 * Fetches one page of a named ranking. It Gson-serialises a Parameter holding the page and the
 * ranking name, posts it as JSON to the ranking endpoint, and on code "0000" parses the body as a
 * list of RankingList. Any other code calls onFailed with no code or message. Parameter fields
 * left null are omitted from the JSON by Gson's default settings.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.RankingList;
import com.bratelio.lxlibrary.biz.connector.IRankingBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

/**
 * 全部排行的数据
 */
public class RankingBiz implements IRankingBiz {
    

    @Override
    public void getRankingData(String page, String rankingName, final OnLoginFinishedListener listener) {
        String url = Constant.LeXiu.POST_RANKING;
        Parameter parameter = new Parameter();
        // page is sent as given, as a string.
        parameter.setPage(page);
        parameter.setRankingName(rankingName);

        Gson gson = new Gson();
        String jsonString = gson.toJson(parameter);
        HttpUtils.postReq(url, jsonString, MediaType.parse("application/json; charset=utf-8"), new
                HttpListener() {
                    @Override
                    public void onResponse(String result, String body, String msg) {
                        if (result.equals("0000")) {
                            Gson gson = new Gson();
                            //转化成集合
                            List<RankingList> bean = gson.fromJson(body, new TypeToken<List<RankingList>>
                                    () {
                            }.getType());
                            // The parsed list goes straight to the listener with no extra checks.
                            listener.onSuccess(bean);
                        } else {
                            listener.onFailed();
                        }
                    }
                });
    }
}
