/*
 * Keeps weak references to the objects passed to watch and logs how many of them are not yet
 * garbage-collected.
 */
package com.melnoro.leyaogo.app;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录已销毁的对象，报告其中仍未被回收的个数（内存泄漏检查）
 */
public class RefWatcher {
    private final List<WeakReference<Object>> watched = new ArrayList<>();

    public synchronized void watch(Object object) {
        // Cleared references are pruned first, so the logged count is the still-live objects plus
        // the new one. Example: 3 watched, 2 collected, leaves 1, and 2 is logged.
        for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) it.remove();
        }
        watched.add(new WeakReference<>(object));
        Log.d("RefWatcher", "watching " + object.getClass().getSimpleName() + ", not yet collected: " + watched.size());
    }
}
