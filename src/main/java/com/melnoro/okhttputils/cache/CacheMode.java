/*
 * Cache mode choices; NO_CACHE is the only value.
 */
package com.melnoro.okhttputils.cache;

/**
 * 缓存模式（OkHttpUtils 只持有其类型，请求都不读缓存）
 */
public enum CacheMode {
    NO_CACHE
}
