/*
 * Posts paging values to an operator's "getVideoCollection" endpoint and returns the parsed video
 * collections. Any result code other than "0000" calls onFailed.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.biz.connector.ICollectionBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class CollectionBiz implements ICollectionBiz {
    @Override
    public void getCollectionList(String page, final String number, String operatorId, final OnLoginFinishedListener listener) {
        // The path is POST_DETAILS + operatorId + "/getVideoCollection"; for example, operator "7"
        // gives POST_DETAILS + "7/getVideoCollection".
        String url = Constant.LeXiu.POST_DETAILS + operatorId+"/getVideoCollection";
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // The body must be a JSON array of collections.
                    List<CollectionList> collectionList = new Gson().fromJson(body,new TypeToken<List<CollectionList>>(){}.getType());
                    listener.onSuccess(collectionList);
                }else {
                    listener.onFailed();
                }
            }
        });
    }
}
