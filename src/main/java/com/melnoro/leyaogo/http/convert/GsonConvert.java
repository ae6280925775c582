/*
 * Wraps two shared Gson instances. The plain one backs fromJson and toJson. The other has
 * HomeSortableDeserializer registered for BaseHomeData; fromJsonDeserializing uses it, and so does
 * that deserializer itself.
 */
package com.melnoro.leyaogo.http.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.lang.reflect.Type;

/**
 * 数据转换
 */
public class GsonConvert {

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * A holder class, so this Gson is built on the first call to getDeserializingGson. The adapter
     * is bound to the exact type BaseHomeData, so concrete subclasses still parse by plain
     * reflection.
     */
    private static class GsonHolderDeserializer {
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseHomeData.class, new HomeSortableDeserializer())
                .create();
    }

    public static Gson getDeserializingGson() {
        return GsonHolderDeserializer.gson;
    }

    public static <T> T fromJson(String json, Class<T> cls) throws com.google.gson.JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    public static <T> T fromJsonDeserializing(String json, Class<T> cls) throws com.google.gson.JsonIOException, JsonSyntaxException {
        return getDeserializingGson().fromJson(json, cls);
    }
}
