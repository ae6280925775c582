/*
 * Loads data for the followed channel through two independent JSON POST requests.
 * getChannelAttention posts paging values to the fixed "关注" channel path and returns video
 * collections. getRoomInfo posts the token, user, operator and paging values to the live-list
 * endpoint and returns one RoomList. Each method fills a Parameter, serializes it with Gson, and
 * sends "0000" replies to onSuccess and every other code to onFailed.
 */
package com.bratelio.lxlibrary.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;
import com.bratelio.lxlibrary.biz.connector.IChannelAttentionBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class ChannelAttentionBiz implements IChannelAttentionBiz {
    @Override
    public void getChannelAttention(String page, String number, final OnLoginFinishedListener listener) {
        // The channel segment is the literal "关注" rather than an operator id, so every call
        // requests that one channel's homepage.
        String url = Constant.LeXiu.POST_DETAILS + "关注" + "/homepage";
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    Log.d("dev", "onResponse: " +body);
                    // The list starts empty, so the listener still receives a non-null list when
                    // videoList is null or when parsing throws.
                    List<CollectionList> collectionList = new ArrayList<>();
                    // This is a plain text search of the raw body. Any occurrence of
                    // "videoList":null, written with no space after the colon, skips parsing and
                    // reports an empty list.
                    if(body.contains("\"videoList\":null")){
                        listener.onSuccess(collectionList);
                    }else {
                        // A parse failure is logged and swallowed, so the listener gets the empty
                        // list instead of seeing an exception.
                        try{
                            collectionList = new Gson().fromJson(body,new TypeToken<List<CollectionList>>(){}.getType());
                        }catch(Exception e){
                            e.printStackTrace();
                            LogUtils.d("dev", " e.toString()  " + e.toString());
                        }
                        listener.onSuccess(collectionList);
                    }


                }else {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public void getRoomInfo(String token, String uCenterId, String operatorId, int pageNo, int pageSize, final OnAnchorFinishedListener listener) {
        String url = Constant.LeXiu.POST_LIVELIST;
        Parameter parameter = new Parameter();
        parameter.setToken(token);
        parameter.setuCenterId(uCenterId);
        parameter.setOperatorId(operatorId);
        parameter.setPageNo(pageNo);
        parameter.setPageSize(pageSize);
        LogUtils.d("dev","    频道关注-getRoomInfo operatorId=" + operatorId + ", pageNo=" + pageNo + ", pageSize=" + pageSize);
        // This call goes through postRoomInfo rather than postReq; how the two helpers differ is
        // decided inside HttpUtils.
        HttpUtils.postRoomInfo(url, new Gson().toJson(parameter), MediaType
                .parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dev","    频道关注-正在直播用户    " + body);
                if(result.equals("0000")){
                    // Unlike the list calls in these classes, this body is parsed as a single JSON
                    // object.
                    RoomList roomList = new Gson().fromJson(body, RoomList.class);
                    listener.onSuccess(roomList);
                }else {
                    listener.onFailed();
                }
            }
        });
    }
}
