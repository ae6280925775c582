/*
 * Holds one process-wide OkHttp configuration. A lazily created singleton collects timeouts,
 * interceptors, TLS settings and retry count into an OkHttpClient.Builder, and getOkHttpClient
 * builds the client from it on first use and reuses it afterwards. Every builder setter must
 * therefore be called before the first getOkHttpClient, or its change never reaches the cached
 * client. A static Application set by init serves as the shared Context, and a main-looper Handler
 * lets callers post work to the UI thread.
 */
package com.melnoro.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melnoro.okhttputils.cache.CacheMode;
import com.melnoro.okhttputils.https.HttpsUtils;
import com.melnoro.okhttputils.interceptor.LogInterceptor;
import com.melnoro.okhttputils.model.HttpHeaders;
import com.melnoro.okhttputils.model.HttpParams;
import com.melnoro.okhttputils.request.PostRequest;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private Handler mainHandler;                   //主线程中的Handler
    private OkHttpClient.Builder clientBuilder;     //ok请求的客户端
    private OkHttpClient okHttpClient;              //ok请求的客户端
    private CacheMode cacheMode;                    //缓存模式
    private int retryCount;                         //全局超时重试次数
    private long cacheTime;                         //全局缓存过期时间,默认永不过期
    private HttpParams params;                      //全局公共请求参数
    private HttpHeaders headers;                    //全局公共请求头
    public static int defaultBufferSize = 100;

    private OkHttpUtils() {
        retryCount = 3;
        cacheTime = -1;
        clientBuilder = new OkHttpClient.Builder();
        // All three timeouts start at 10 seconds and can be changed through the setters below,
        // which also take milliseconds.
        clientBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(10000L, TimeUnit.MILLISECONDS);

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtilsHolder.instance;
    }

    private static class OkHttpUtilsHolder {
        /**
         * The holder class is initialised only when getInstance first reads it, which gives lazy,
         * thread-safe creation without locking.
         */
        private static OkHttpUtils instance = new OkHttpUtils();
    }

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        // Any use before init(Application) fails here rather than returning null.
        if (application == null) {
            throw new IllegalStateException("请先在全局Application中调用 OkHttpUtils.init() 进行初始化！");
        }
        return application;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = clientBuilder.build();
        }
        return okHttpClient;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpUtils setLogEnabled(boolean log) {
        // Passing false adds nothing and does not remove a log interceptor added by an earlier
        // true call.
        if (log) clientBuilder.addInterceptor(new LogInterceptor());
        return this;
    }

    public OkHttpUtils addNetworkInterceptor(Interceptor interceptor) {
        // Network interceptors run around each actual network exchange, unlike the
        // application-level LogInterceptor added above.
        clientBuilder.addNetworkInterceptor(interceptor);
        return this;
    }

    public OkHttpUtils setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        clientBuilder.hostnameVerifier(hostnameVerifier);
        return this;
    }

    public OkHttpUtils setCertificates(InputStream... certificates) {
        // Passes no BKS file or password, only the certificate streams.
        setCertificatesAndPassword(null, null, certificates);
        return this;
    }

    public OkHttpUtils setCertificatesAndPassword(InputStream bksFile, String password, InputStream... certificates) {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, bksFile, password, certificates);
        clientBuilder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        return this;
    }

    public OkHttpUtils setReadTimeOut(long readTimeOut) {
        clientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkHttpUtils setWriteTimeOut(long writeTimeout) {
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkHttpUtils setConnectTimeout(long connectTimeout) {
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkHttpUtils setRetryCount(int retryCount) {
        // Zero is accepted; only negative counts throw.
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void cancelTag(Object tag) {
        // Queued calls are checked before running ones, and a call matches when its request tag
        // equals the given tag; a null tag throws NullPointerException.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
