/*
 * Common base for requests. It holds the url and tag; execute builds the OkHttp Request from the
 * subclass's generateRequest, enqueues it on the shared client, and routes the result to the
 * Callback. onBefore, onSuccess or onError, and onAfter are posted to OkHttpUtils's main handler,
 * while convertSuccess runs on OkHttp's callback thread.
 */
package com.melnoro.okhttputils.request;

import com.melnoro.okhttputils.OkHttpUtils;
import com.melnoro.okhttputils.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的公共部分：地址、tag 和执行（失败时按 OkHttpUtils 的重试次数重试）
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected abstract Request generateRequest();

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // onBefore is posted rather than called, so it runs later on the handler's thread. By then
        // the request has already been enqueued.
        okHttpUtils.getMainHandler().post(() -> callback.onBefore(this));
        Call call = okHttpUtils.getOkHttpClient().newCall(generateRequest());
        call.enqueue(new okhttp3.Callback() {
            // The counter belongs to this callback object, which is reused for every clone, so it
            // counts retries across the whole chain.
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only I/O failures of calls that were not cancelled are retried. With a retry
                // count of 2 there are at most 3 attempts before onError.
                if (!call.isCanceled() && retried < okHttpUtils.getRetryCount()) {
                    retried++;
                    // A Call runs only once, so a clone is enqueued with this same callback.
                    call.clone().enqueue(this);
                    return;
                }
                sendFailure(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response that is not 2xx is not retried; it fails with its status code.
                if (!response.isSuccessful()) {
                    sendFailure(callback, call, response, new IllegalStateException("服务器数据异常! code:" + response.code()));
                    return;
                }
                try {
                    // Conversion runs on the OkHttp thread, so reading the body does not block the
                    // main thread.
                    T data = callback.convertSuccess(response);
                    okHttpUtils.getMainHandler().post(() -> {
                        callback.onSuccess(data, call, response);
                        callback.onAfter(data, null);
                    });
                } catch (Exception e) {
                    sendFailure(callback, call, response, e);
                }
            }
        });
    }

    /**
     * onError and onAfter(null, e) run in one posted task, so onAfter always comes right after
     * onError.
     */
    private <T> void sendFailure(Callback<T> callback, Call call, Response response, Exception e) {
        OkHttpUtils.getInstance().getMainHandler().post(() -> {
            callback.onError(call, response, e);
            callback.onAfter(null, e);
        });
    }
}
