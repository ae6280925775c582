package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.Grabble;

import java.util.List;

/**
 * 热门搜索词。
 */
public class LeXiuHotGrabbleAdapter extends BaseAdapter {

    private final Context context;
    private final List<Grabble> list;

    public LeXiuHotGrabbleAdapter(Context context, List<Grabble> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lx_sdk_item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_text)).setText(list.get(position).getKeyName());
        return convertView;
    }
}
