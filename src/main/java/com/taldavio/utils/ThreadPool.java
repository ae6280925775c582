/*
 * Runs work on the main thread through a shared Handler, or after a delay on a lazily created
 * two-thread scheduler; shutdown clears both.
 */
package com.taldavio.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * post* 在主线程执行，execute* 在后台线程执行
 */
public class ThreadPool {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService executor;

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static synchronized void executeDelayed(Runnable r, long delayMillis) {
        // The scheduler is created on first use and again after shutdown; synchronization keeps
        // concurrent callers from building two.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(2);
        }
        executor.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 退出应用时调用：取消主线程上未执行的任务并关闭后台线程
     */
    public static synchronized void shutdown() {
        // A null token removes every pending callback and message posted through this Handler.
        MAIN.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
