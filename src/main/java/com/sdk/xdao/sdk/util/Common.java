/*
 * Endpoint constants built on one host: a strategy URL and a data submission URL, each with a
 * variant under an extra encrypt path segment.
 */
package com.sdk.xdao.sdk.util;

/**
 * 运营数据服务地址
 */
public class Common {
    private static final String HOST = "https://analytics.example/sdk";
    /** 后台配置策略 */
    public static final String GET_URL = HOST + "/metadata";
    public static final String ENCRYPT_GET_URL = HOST + "/encrypt/metadata";
    /** 运营数据提交 */
    public static final String POST_URL = HOST + "/data";
    public static final String ENCRYPT_POST_URL = HOST + "/encrypt/data";
}
