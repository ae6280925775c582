/*
 * Posts paging values to POST_KEYWORD followed by the percent-encoded operatorId. A "0000" reply
 * is parsed into a GrabbleResult list for the listener, and any other code calls onFailed.
 */
package com.bratelio.lxlibrary.biz;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.biz.connector.IGrabbleResultBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class GrabbleResultBiz implements IGrabbleResultBiz {

    @Override
    public void getGrabbleResult(String page, final String number, String operatorId, final OnLoginFinishedListener listener) {
        // operatorId is percent-encoded and appended with no separator, so POST_KEYWORD must
        // already end where the id begins.
        String url = Constant.LeXiu.POST_KEYWORD + Uri.encode(operatorId);
        // Uri.encode escapes spaces, slashes and non-ASCII text; for example, "a b" becomes
        // "a%20b". The value therefore stays inside one path segment and cannot add segments or a
        // query.
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // The body must be a JSON array of results.
                    List<GrabbleResult> grabbleResultList = new Gson().fromJson(body,new TypeToken<List<GrabbleResult>>(){}.getType());
                    listener.onSuccess(grabbleResultList);
                }else {
                    listener.onFailed();
                }

            }
        });

    }
}
