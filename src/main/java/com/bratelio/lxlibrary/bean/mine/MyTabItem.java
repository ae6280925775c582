/*
 * Builds one tab view from the lx_sdk_tab_item layout and keeps handles to its name and count text
 * views, so the tab's label and number can be changed later.
 */
package com.bratelio.lxlibrary.bean.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

/**
 * 导航栏界面数据显示界面
 */
public class MyTabItem {
    TextView count;
    TextView name;

    private Context context;

    public MyTabItem(Context context) {
        this.context = context;
    }

    /**
     * name and count are assigned only in getTabView, so calling either setter before it throws a
     * NullPointerException.
     */
    public void setTabName(CharSequence con) {
        name.setText(con);
    }

    public void setTabCount(CharSequence con) {
        count.setText(con);
    }

    /**
     * Each call inflates a fresh view and repoints name and count at it, so later setter calls
     * update only the most recent view. Because the view is inflated with a null parent, the
     * root's layout_ attributes from the XML are ignored.
     */
    public View getTabView() {
        View view = LayoutInflater.from(context).inflate(R.layout.lx_sdk_tab_item, null);
        name = (TextView) view.findViewById(R.id.name);
        count = (TextView) view.findViewById(R.id.count);
        return view;
    }
}
