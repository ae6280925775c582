/*
 * Sends a JSON body by HTTP POST through OkHttpUtils: postJson builds the request from the URL,
 * tags it with the given context, attaches the JSON params and starts it, handing the result to
 * the callback.
 */
package com.melnoro.leyaogo.http.client;

import android.content.Context;

import com.melnoro.okhttputils.OkHttpUtils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.JsonParams;
import com.melnoro.okhttputils.request.PostRequest;

public class LeYaoGoClient {

    /**
     * 使用服务器约定的规则，上传一些信息到服务器
     *
     * @param context  上传时尽可能使用getApplication()返回的对象，防止内存泄露
     * @param url      请求的地址
     * @param httpJson 提交的信息
     * @param callback 请求回调
     */
    public static void postJson(Context context, String url, JsonParams httpJson, Callback callback) {
        PostRequest postRequest = OkHttpUtils.post(url).tag(context).upJson(httpJson);
        postRequest.execute(callback);
    }

}
