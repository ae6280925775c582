package com.melnoro.okhttputils.callback;

import com.melnoro.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调。convertSuccess 在子线程中执行，其余方法都在主线程中回调。
 */
public abstract class Callback<T> {

    /** 请求发出前 */
    public void onBefore(BaseRequest request) {
    }

    /** 把响应转换成需要的数据 */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** 网络错误、非 2xx 响应或 convertSuccess 抛出异常时回调 */
    public void onError(Call call, Response response, Exception e) {
    }

    /** 成功或失败之后都会回调，t 与 e 总有一个为 null */
    public void onAfter(T t, Exception e) {
    }
}
