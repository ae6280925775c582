/*
 * Hands out one shared fixed pool of five threads for background tasks. The pool is created on the
 * first call, and the synchronized method makes concurrent first calls get the same pool.
 */
package com.bratelio.lxlibrary.ui.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（普通任务共用一个）
 */
public class ThreadPoolProxyFactory {

    private static ExecutorService mNormalThreadPoolProxy;

    public static synchronized ExecutorService createNormalThreadPoolProxy() {
        if (mNormalThreadPoolProxy == null) {
            mNormalThreadPoolProxy = Executors.newFixedThreadPool(5);
        }
        return mNormalThreadPoolProxy;
    }
}
