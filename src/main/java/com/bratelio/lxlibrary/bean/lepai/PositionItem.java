/*
 * Pairs a Baidu location Poi with a selected flag, one entry per row of a position list; both
 * values can be replaced after construction.
 */
package com.bratelio.lxlibrary.bean.lepai;

import com.baidu.location.Poi;

/**
 * 功能：位置选择列表的数据bean
 */

public class PositionItem {

    private Poi poi;//解析后的地址数据
    private boolean checked;//是否是选中状态

    public PositionItem(Poi poi,boolean checked) {
        this.poi = poi;
        this.checked = checked;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
