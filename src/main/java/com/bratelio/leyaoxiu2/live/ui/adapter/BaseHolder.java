/*
 * Base RecyclerView holder that inflates its row from a layout id against the parent without
 * attaching it; refreshData is an empty hook that subclasses can override for per-position data.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layoutId, ViewGroup parent, int type) {
        super(
                ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(layoutId, parent, false)
        );
    }

    public void refreshData(T data, int position) {

    }

}
