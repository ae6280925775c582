/*
 * Mutable holder for one integer filter type code, 0 until set.
 */
package com.bratelio.lxlibrary.video.recorder;

/**
 * 录制滤镜：0 原生，7 美颜。
 */
public class FilterInfo {

    private int filterType;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
