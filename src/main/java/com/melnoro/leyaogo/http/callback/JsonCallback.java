/*
 * Turns a raw HTTP response into a typed result. convertSuccess reads the body, and parseEnvelope
 * checks the success flag and the error code. On success, returnValue is converted to the type
 * argument found by getResponseType. A failed envelope becomes an exception whose message is the
 * error code, which then goes to onError.
 */
package com.melnoro.leyaogo.http.callback;

import android.content.Context;

import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.okhttputils.OkHttpUtils;
import com.melnoro.okhttputils.callback.Callback;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Response;

/**
 * 解析服务器的返回格式 {success, errorCode, errorMsg, returnValue}：成功时把 returnValue 转成 T，
 * 失败时提示 errorMsg 并以错误码为消息抛出，交给 onError。
 */
public abstract class JsonCallback<T> extends Callback<T> {
    protected Context context;
    /**
     * Defaults to true through the one-argument constructor; when false, failures still throw but
     * show no toast.
     */
    private boolean showErrorToast;

    public JsonCallback(Context context) {
        this(context, true);
    }

    public JsonCallback(Context context, boolean showErrorToast) {
        this.context = context;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The body can be read only once, so it is copied into a string before the response is
        // closed.
        String body = response.body().string();
        response.close();
        return parseEnvelope(body);
    }

    /**
     * 缺少 success 视为成功，缺少 errorCode 视为 0；空的响应体得到 null。
     */
    @SuppressWarnings("unchecked")
    public T parseEnvelope(String body) throws Exception {
        if (body == null || body.trim().length() == 0) return null;
        JSONObject json = new JSONObject(body);
        boolean success = json.optBoolean("success", true);
        int code = json.optInt("errorCode", 0);
        String msg = json.optString("errorMsg", "");
        // Example: {"success":false,"errorCode":1003,"errorMsg":"x"} posts a toast of x on the
        // main thread and throws with the message 1003. {"errorCode":0,"returnValue":5} passes.
        if (!success || code != 0) {
            if (showErrorToast && msg.length() > 0) {
                OkHttpUtils.getInstance().getMainHandler().post(() -> XToastUtils.showToast(msg));
            }
            throw new IllegalStateException(String.valueOf(code));
        }
        Object value = json.opt("returnValue");
        // A missing key and a JSON null both yield null without calling the converter.
        if (value == null || value == JSONObject.NULL) return null;
        Type type = getResponseType();
        // A String target takes the raw value text, so a plain string never goes through the JSON
        // converter.
        if (type == String.class) return (T) value.toString();
        return GsonConvert.fromJson(value.toString(), type);
    }

    /**
     * T 取自最近一个写明了类型实参的父类，如 new DialogCallback&lt;List&lt;Address&gt;&gt;(ctx) {}。
     */
    protected Type getResponseType() {
        Class<?> cls = getClass();
        // Example: for new DialogCallback<List<Address>>(ctx) {}, the first step sees
        // DialogCallback<List<Address>> and returns List<Address>. For a subclass that leaves T
        // open, the argument is a type variable, so the walk reaches JsonCallback and falls back
        // to Object.class.
        while (cls != null && cls != JsonCallback.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) return arg;
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
