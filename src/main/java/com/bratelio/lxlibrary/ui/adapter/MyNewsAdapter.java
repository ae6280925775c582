package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.News;

import java.util.List;

/**
 * 消息中心：系统消息列表（只有时间）。
 */
public class MyNewsAdapter extends BaseAdapter {

    private final Context context;
    private final List<News> list;

    public MyNewsAdapter(Context context, List<News> list) {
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
        ((TextView) convertView.findViewById(R.id.item_text)).setText(list.get(position).getSendTime());
        return convertView;
    }
}
