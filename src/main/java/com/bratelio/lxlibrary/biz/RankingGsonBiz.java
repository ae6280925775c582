/*
 * Fetches one page of a ranking from a URL the caller supplies. It posts page and type as JSON
 * and, on code "0000", parses the body as a list of RankingGson. Any other code calls onFailed
 * with no detail.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.RankingGson;
import com.bratelio.lxlibrary.biz.connector.IRankingGsonBiz;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class RankingGsonBiz implements IRankingGsonBiz {

    @Override
    public void getRankingData(String page, String type, String url, final OnLoginFinishedListener listener) {
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        // Sets type, not a ranking name, so the JSON differs from the named-ranking request.
        parameter.setType(type);
        Gson gson = new Gson();
        String jsonString = gson.toJson(parameter);
        HttpUtils.postReq(url, jsonString, MediaType.parse("application/json; charset=utf-8"), new
                HttpListener() {
                    @Override
                    public void onResponse(String result, String body, String msg) {
                        if (result.equals("0000")) {
                            Gson gson = new Gson();
                            //转化成集合
                            List<RankingGson> bean = gson.fromJson(body, new TypeToken<List<RankingGson>>
                                    () {
                            }.getType());
                            listener.onSuccess(bean);
                        } else {
                            listener.onFailed();
                        }
                    }
                });
    }
}
