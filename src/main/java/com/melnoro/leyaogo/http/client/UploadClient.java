/*
 * Posts form parameters as a multipart request through OkHttpUtils, with the library's isSpliceUrl
 * flag on and the context as tag; the caller's callback receives the result.
 */
package com.melnoro.leyaogo.http.client;

import android.content.Context;

import com.melnoro.okhttputils.OkHttpUtils;
import com.melnoro.okhttputils.callback.Callback;
import com.melnoro.okhttputils.model.HttpParams;
import com.melnoro.okhttputils.request.PostRequest;

public class UploadClient {

    public static void upload(Context context, String url, HttpParams params, Callback callback) {
        PostRequest postReq = OkHttpUtils.post(url)
                .params(params)
                .isMultipart(true)
                .isSpliceUrl(true)
                .tag(context);

        postReq.execute(callback);
    }

}
