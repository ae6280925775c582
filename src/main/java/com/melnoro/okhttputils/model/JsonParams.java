/*
 * Builds a JSON object string from key/value pairs kept in insertion order. put can be chained,
 * and toJson copies the pairs into a JSONObject.
 */
package com.melnoro.okhttputils.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 以 JSON 对象提交的请求参数，同名的键后放入的值覆盖先放入的值
 */
public class JsonParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    /**
     * A repeated key replaces the old value but keeps the key's first position in the order.
     */
    public JsonParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (String key : params.keySet()) {
                // JSONObject.put removes the key when the value is null, so null values do not
                // appear in the output. A JSONException, such as one for a non-finite number, is
                // rethrown as IllegalArgumentException.
                json.put(key, params.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
