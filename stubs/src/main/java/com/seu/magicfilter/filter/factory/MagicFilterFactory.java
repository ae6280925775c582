// Stand-in for the MagicFilter library's filter factory: one filter object per type, so the
// recorder's filter can be compared with the factory's (type 0 is the plain picture, 7 beauty).
package com.seu.magicfilter.filter.factory;

import android.content.Context;
import android.util.SparseArray;

import com.seu.magicfilter.filter.base.gpuimage.GPUImageFilter;

public class MagicFilterFactory {
    private static final SparseArray<GPUImageFilter> filters = new SparseArray<>();

    public static synchronized GPUImageFilter getFilter(int type, Context context) {
        GPUImageFilter filter = filters.get(type);
        if (filter == null) {
            filter = new GPUImageFilter();
            filters.put(type, filter);
        }
        return filter;
    }
}
