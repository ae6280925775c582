/*
 * Feeds a drop-down of suggestion strings and filters it as the user types. The first filtering
 * run copies the current strings into mUnfilteredData, and every later run filters that copy, so a
 * query is never matched against an earlier result. publishResults then swaps mList for the
 * matches and redraws, and getFilter hands out one shared ArrayFilter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class AutoSearchAdapter extends BaseAdapter implements Filterable {

    /**
     * The list being shown: the constructor's list at first, then whatever publishResults last
     * set.
     */
    private List<String> mList;
    private Context context;
    private ArrayList<String> mUnfilteredData;  //没有被过滤的数据
    private ArrayFilter mFilter;

    public AutoSearchAdapter(List<String> list,Context context) {
        super();
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.lx_sdk_auto_popuwindow,
                    null);
            holder = new ViewHolder();
            holder.auto_text = (TextView) convertView.findViewById(R.id.auto_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String str = mList.get(position);
        holder.auto_text.setText(str);
        return convertView;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The snapshot is taken only once, so strings added to the constructor's list after
            // the first filtering run are not seen by later runs.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<String>(mList);
            }
            // An empty or null query returns the snapshot object itself, so mList becomes that
            // same list.
            if (prefix == null || prefix.length() == 0) {//输入框空的
                ArrayList<String> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is a substring test, not a prefix test. The query and each item are
                // lower-cased, so "Ab" matches both "cab" and "CAB".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<String> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                ArrayList<String> newValues = new ArrayList<String>(count);//装的过滤的数据
                for (int i = 0; i < count; i++) {
                    String pc = unfilteredValues.get(i);
                    // Null entries are skipped and never shown.
                    if (pc == null) {
                        continue;
                    }
                    if (pc != null) {
                        if (pc.toLowerCase().contains(prefixString)) {
                            newValues.add(pc);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Filter runs performFiltering in the background and this method on the UI thread, so
            // mList is only replaced here.
            mList = (List<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                // With no matches, notifyDataSetInvalidated is called instead of
                // notifyDataSetChanged.
                notifyDataSetInvalidated();
            }
        }
    }

    static class ViewHolder {
        public TextView auto_text;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
}
