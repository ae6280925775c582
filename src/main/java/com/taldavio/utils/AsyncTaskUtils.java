/*
 * Starts an AsyncTask on the framework's serial executor, where tasks run one at a time in
 * submission order, or on its shared thread pool, where they run concurrently.
 */
package com.taldavio.utils;

import android.os.AsyncTask;

/**
 * 在指定线程池上执行 AsyncTask
 */
public class AsyncTaskUtils {

    /** 串行执行 */
    @SafeVarargs
    public static <P> void executeOnSerialPool(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    /** 并行执行 */
    @SafeVarargs
    public static <P> void executeOnDefaultPool(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
