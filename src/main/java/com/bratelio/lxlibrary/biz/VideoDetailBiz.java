/*
 * Wraps video-detail and comment requests: loading a page of detail items, posting a comment,
 * deleting one and replying to one. Each method builds a Parameter, serialises it with Gson as a
 * UTF-8 JSON body and posts it with HttpUtils. It then maps the reply code to the listener, with
 * "0000" as the only success value. The three comment methods log result, message and body before
 * dispatching. Listeners differ in shape: some get the code and message on failure, while delete
 * gets only a boolean.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.biz.connector.IVideoDetailBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class VideoDetailBiz implements IVideoDetailBiz {
    @Override
    public void getVideoDetail(int videoId, String page, String number, final OnGetVideoDetailListener listener) {
        // Paging values travel in the body, not the URL; the int videoId is written into the path
        // of the 2.0 endpoint.
        String url = Constant.Url + "/lyxvideo/rest/2.0/app/video/" + videoId + "/videoDetails";
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if (result.equals("0000")) {
                    List<VideoDetail> videoDetails = new Gson().fromJson(body, new TypeToken<List<VideoDetail>>() {
                    }.getType());
                    listener.onSuccess(videoDetails);
                } else {
                    // Failure passes the raw result code and server message so the caller can show
                    // them or branch on them.
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    @Override
    public void sendComment(int videoId, String message, final OnSendCommentListener listener) {
        String url = Constant.LeXiu.COMMENTVIDEO;
        Parameter parameter = new Parameter();
        // Page and count are fixed at 1 and 10 and sent alongside the comment; the int videoId is
        // converted to a string for the body.
        parameter.setPage("1");
        parameter.setNumber("10");
        parameter.setComment(message);
        parameter.setVideoId(String.valueOf(videoId));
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
    public void deleteComment(String commendId, final OnDeletedCommentListener listener) {
        String url = Constant.LeXiu.DELETECOMMENT + commendId + "/deleteComment";
        // An empty Parameter is still serialised and sent as the body; the comment id travels only
        // in the URL.
        Parameter parameter = new Parameter();
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    listener.executed(true);
                } else {
                    listener.executed(false);
                }
            }
        });
    }

    @Override
    public void replyComment(String commentId, String switchCommentId, String message, final OnReplyCommentListener listener) {
        String url = Constant.LeXiu.REPLYCOMMENT;
        Parameter parameter = new Parameter();
        // The comment id goes into the videoId field and switchCommentId into userId, so the
        // server receives them under those field names.
        parameter.setVideoId(commentId);
        parameter.setUserId(switchCommentId);
        parameter.setComment(message);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("ytp", "获取列表，result=" + result + ", msg=" + msg + ", body=" + body);
                if (result.equals("0000")) {
                    // Both outcomes call the same method; the boolean says whether the code was
                    // "0000", and the code and message are passed either way.
                    listener.executed(true, result, msg);
                } else {
                    listener.executed(false, result, msg);
                }
            }
        });
    }
}
