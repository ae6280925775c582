/*
 * Collects form parameters in two ordered multimaps, one for text and one for files. Insertion
 * order is kept, and a repeated key keeps every value.
 */
package com.melnoro.okhttputils.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 表单参数：普通参数和文件参数
 */
public class HttpParams {
    /**
     * Public and mutable; the values for each key are kept in put order.
     */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        add(urlParamsMap, key, value);
    }

    /**
     * Stored as decimal text, so 42 becomes "42".
     */
    public void put(String key, long value) {
        add(urlParamsMap, key, String.valueOf(value));
    }

    public void put(String key, File file) {
        add(fileParamsMap, key, file);
    }

    private static <V> void add(LinkedHashMap<String, List<V>> map, String key, V value) {
        // A null key or value is dropped without error; put("a", (String) null) adds nothing.
        if (key == null || value == null) return;
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        // Repeats are appended, not replaced: put("id", "1") then put("id", "2") gives id → [1,
        // 2].
        values.add(value);
    }
}
