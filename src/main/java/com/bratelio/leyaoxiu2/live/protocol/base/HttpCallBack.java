/*
 * Turns an OkHttp response body into the response type named by the subclass's type argument. The
 * body is parsed twice: first as ResponseResult for the code and message, then with Gson into the
 * concrete class found by reflection. If the second parse meets JSON of the wrong shape, an empty
 * instance is built instead, so callers still get the code and message.
 */
package com.bratelio.leyaoxiu2.live.protocol.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.Callback;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class HttpCallBack<T extends BaseHttpResp> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int i) throws Exception {
        String string = null;
        try {
            string = new String(response.body().string());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ResponseResult responeseResult = GsonUtil.getInstance().fromJson(string, ResponseResult.class);
        Log.d("TEST", "responeseResult:" + responeseResult);
        //使用反射解析
        Type genType = this.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class clazz = (Class) params[0];
        BaseHttpResp baseHttpResp;

        try {
            baseHttpResp = (BaseHttpResp) new Gson().fromJson(string, clazz);
            // Overwrites whatever code and message Gson mapped, taking them from the
            // ResponseResult parse.
            baseHttpResp.setResultCode(responeseResult.getCode());
            baseHttpResp.setResultMsg(responeseResult.getMsg());
        } catch (JsonSyntaxException e) {  //类型不适配
            // Needs an accessible no-argument constructor on the response class.
            baseHttpResp = (BaseHttpResp) clazz.newInstance();
            baseHttpResp.setResultCode(responeseResult.getCode());
            baseHttpResp.setResultMsg(responeseResult.getMsg());
        }
        return (T) baseHttpResp;
    }
}
