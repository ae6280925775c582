/*
 * Fetches one page of topic videos. Topic id, sort type and keyword go into the URL path, while
 * page and count go into a JSON body. A "0000" reply is parsed into a list of TopicList items for
 * the listener, and any other code calls onFailed with no details.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.TopicList;
import com.bratelio.lxlibrary.biz.connector.ITopicVideoBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class TopicVideoBiz implements ITopicVideoBiz {

    @Override
    public void getTopicVideo(String page, String number, String topicId, String sortType, String keyword, final OnLoginFinishedListener listener) {
        // Segments are joined with "/" exactly as given, so an empty keyword leaves a trailing
        // slash. For example, topicId 5, sortType 1 and keyword "" give POST_VIDEOTOPIC + "5/1/".
        String url = Constant.LeXiu.POST_VIDEOTOPIC + topicId + "/" + sortType + "/" + keyword;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if (result.equals("0000")) {
                    List<TopicList> topicList = new Gson().fromJson(body, new TypeToken<List<TopicList>>() {
                    }.getType());
                    listener.onSuccess(topicList);
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
