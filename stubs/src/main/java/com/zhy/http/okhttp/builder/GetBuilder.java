// Stands in for com.zhy:okhttputils (GetBuilder), which Maven Central does not serve.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(prepare().get().build());
    }
}
