// Stands in for com.zhy:okhttputils (OkHttpRequestBuilder), which Maven Central does not serve:
// the url, tag and headers every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected final Request.Builder builder = new Request.Builder();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        builder.addHeader(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    protected Request.Builder prepare() {
        return builder.url(url).tag(tag);
    }
}
