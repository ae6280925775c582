/*
 * Logs each request's method and URL at debug level before sending it, then the response code, URL
 * and elapsed time in milliseconds.
 */
package com.melnoro.okhttputils.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址、响应码和耗时
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "OkHttpUtils";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // nanoTime measures elapsed time without being affected by clock changes; dividing by
        // 1,000,000 truncates to whole milliseconds.
        long start = System.nanoTime();
        // If proceed throws, no response line is logged and the exception passes on to the caller.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
