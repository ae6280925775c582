/*
 * Fetches topics with a GET request whose URL is the topic constant followed directly by the
 * number argument. It reports the parsed list, or a bare failure, to the listener.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.biz.connector.IMoreTopicBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

public class MoreTopicBiz implements IMoreTopicBiz {
    @Override
    public void getTopic(String number, final OnLoginFinishedListener listener) {
        // number is appended without encoding, so it must already be URL-safe text, such as
        // digits.
        String url = Constant.LeXiu.GET_TOPICMORE + number;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                 if (result.equals("0000")) {
                    List<Topic> topicList = new Gson().fromJson(body, new TypeToken<List<Topic>>() {}.getType());
                    listener.onSuccess(topicList);
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
