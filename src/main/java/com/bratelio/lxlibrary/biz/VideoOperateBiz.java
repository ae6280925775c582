/*
 * Performs actions on a video or its author: reading award balances, giving a gift amount, setting
 * follow status, liking, forwarding and deleting. Each method sends one HttpUtils request, a GET
 * for the balance and a JSON POST for the rest. It logs the raw reply and calls the listener's
 * success method only when the result code is "0000". The balance and like calls also parse the
 * body with Gson into lists of Balance and LikeData, while the others ignore the body. The class
 * keeps no fields, so the methods can be called in any order.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.DeletedVideoParameter;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.Balance;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

/**
 * 视频操作类
 */
public class VideoOperateBiz implements IVideoOperateBiz {

    @Override
    public void getVideoAward(String videoId, final OnGetVideoAwardlListener listener) {
        // The video id is appended straight onto the GETBALANCE prefix, with no separator added
        // here.
        HttpUtils.getReq(Constant.LeXiu.GETBALANCE + videoId, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    // The body must be a JSON array; Gson builds a List<Balance> from it through
                    // the TypeToken's generic type.
                    List<Balance> balance = new Gson().fromJson(body, new TypeToken<List<Balance>>() {
                    }.getType());
                    listener.onSuccess(balance);
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public void postVideoAward(String amounts, String videoId, final OnVideoAwardlListener listener) {
        String url = Constant.LeXiu.GIFTGIVING;
        Parameter parameter = new Parameter();
        // Amount and video id are both passed as strings and sent unchanged in the JSON body.
        parameter.setAmounts(amounts);
        parameter.setVideoId(videoId);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    // Failure here drops the code and message, unlike the follow, like, forward
                    // and delete calls.
                    listener.onFailed();
                }
            }
        });

    }

    @Override
    public void postVideoAttention(String userId, int status, final OnVideoAttentionListener listener) {
        String url = Constant.LeXiu.SETFOLLOWUSER;
        Parameter parameter = new Parameter();
        parameter.setFollowUserID(userId);
        // status is an int passed as given; this method attaches no meaning to particular values.
        parameter.setStatus(status);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    @Override
    public void postVideoLike(String videoId, final OnVideoLikeListener listener) {
        String url = Constant.LeXiu.GETLIKEVIDEO;
        Parameter parameter = new Parameter();
        // Only the video id is sent, but on success the listener receives the parsed reply body
        // rather than a bare status.
        parameter.setVideoId(videoId);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    // On success the reply body is read as a JSON array of LikeData and passed on.
                    List<LikeData> likeList = new Gson().fromJson(body, new TypeToken<List<LikeData>>() {
                    }.getType());
                    listener.onSuccess(likeList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });

    }

    @Override
    public void postTransmit(String videoId,final OnTransmitListener listener) {
        // Forwarding sends only the video id and shares its listener type with postDelete.
        String url = Constant.LeXiu.POST_TRANSMIT;
        Parameter parameter = new Parameter();
        parameter.setVideoId(videoId);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(result,msg);
                }
            }
        });

    }

    @Override
    public void postDelete(String videoId,String videoType, final OnTransmitListener listener) {
        String url = Constant.LeXiu.POST_DELETEVIDEO;
        // Deletion uses DeletedVideoParameter instead of Parameter, so the body carries the video
        // type alongside the id.
        DeletedVideoParameter deletedVideoParameter = new DeletedVideoParameter();
        deletedVideoParameter.setVideoId(videoId);
        deletedVideoParameter.setVideoType(videoType);
        HttpUtils.postReq(url, new Gson().toJson(deletedVideoParameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("chen", "删除我的乐拍 ，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    // Because forward and delete both use OnTransmitListener, their callers see
                    // the same failure arguments: code and message.
                    listener.onFailed(result,msg);
                }
            }
        });
    }

}
