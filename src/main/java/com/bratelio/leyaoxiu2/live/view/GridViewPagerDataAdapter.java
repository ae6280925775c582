package com.bratelio.leyaoxiu2.live.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Data of a GridViewPager: the list, rows and columns of a page, one grid adapter per page and the
 * cell click with its page index.
 */
public abstract class GridViewPagerDataAdapter<T> {

    public List<T> list;
    public int rowInOnePage;
    public int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> list, int rowInOnePage, int columnInOnePage) {
        this.list = list;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    public abstract BaseAdapter getGridViewAdapter(List<T> list, int index);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}
