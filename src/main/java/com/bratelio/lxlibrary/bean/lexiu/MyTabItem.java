/*
 * Inflates a tab view and sets its name and count text. getTabView must run first, because the
 * setters use the labels it looks up.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;

public class MyTabItem {

    private Context context;
    TextView name;
    TextView count;

    /**
     * Each call inflates a fresh view and rebinds the labels, so later setter calls change only
     * the most recently returned view.
     */
    public View getTabView() {
        View topLinearView = LayoutInflater.from(context).inflate(R.layout.lx_sdk_tab_item, null);
        name = (TextView) topLinearView.findViewById(R.id.name);
        count = (TextView) topLinearView.findViewById(R.id.count);
        return topLinearView;
    }

    public MyTabItem(Context context) {
        this.context = context;
    }

    public void setTabName(CharSequence text) {
        name.setText(text);
    }

    public void setTabCount(CharSequence text) {
        count.setText(text);
    }
}
