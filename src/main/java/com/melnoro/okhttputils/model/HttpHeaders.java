package com.melnoro.okhttputils.model;

/**
 * 全局公共请求头（OkHttpUtils 只持有其类型，没有设置它的地方）
 */
public class HttpHeaders {
}
