/*
 * Supplies hot search tags to an AdapterView, one text row per SearchHotTag. Rows are reused
 * through a holder stored in the view tag, and each row shows the tag message, or empty text when
 * that message is null.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.entity.SearchHotTag;

import java.util.List;

public class SearchTagAdapter extends BaseAdapter {
    private List<SearchHotTag> data;
    private Context context;

    public SearchTagAdapter(Context context, List<SearchHotTag> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns no item, and getItemId returns 0 for every row, so an item click carries only
        // its position; the matching tag comes from indexing data at that position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HotHolder holder;
        if (view == null) {
            // The view is inflated without a parent, so layout params declared on the item's root
            // are not applied from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_listitem_search_tag, null);
            holder = new HotHolder(view);
            view.setTag(holder);
        } else {
            // A converted view always comes from this method and so already carries the HotHolder
            // that was set as its tag.
            holder = (HotHolder) view.getTag();
        }
        SearchHotTag tag = data.get(position);
        holder.tv_tag.setText(tag.getHotTagMsg() == null ? "" : tag.getHotTagMsg());
        return view;
    }

    public static class HotHolder {
        TextView tv_tag;

        public HotHolder(View view) {
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
