/*
 * Fetches the search keyword list with a GET that takes no parameters. A "0000" reply is parsed
 * into a Grabble list for the listener; any other code calls onFailed.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.lexiu.Grabble;
import com.bratelio.lxlibrary.biz.connector.IGrabbleBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

public class GrabbleBiz implements IGrabbleBiz {

    @Override
    public void getGrabble(final OnLoginFinishedListener listener) {

        String url = Constant.LeXiu.GET_KEYWORD;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // The body must be a JSON array of keyword entries.
                    List<Grabble> grabbleList = new Gson().fromJson(body,new TypeToken<List<Grabble>>(){}.getType());
                    listener.onSuccess(grabbleList);
                }else {
                    listener.onFailed();
                }
            }
        });

    }
}
