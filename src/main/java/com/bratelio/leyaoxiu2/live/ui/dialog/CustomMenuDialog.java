/*
 * Bottom menu dialog that lists the title of each CustomMenuInfo in data and reports the chosen
 * item's id through OnCustomMenuClickListener. onCreate sets the layout, docks the window to the
 * bottom at full width, styles the ListView and wires the item and cancel handlers. The inner
 * adapter reads the same data list that the click handler indexes, so list positions line up with
 * list entries.
 */
package com.bratelio.leyaoxiu2.live.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.entity.CustomMenuInfo;

import java.util.List;

/**
 * 自定义菜单Dialog
 */
public class CustomMenuDialog extends BaseDialog {

    private ListView listView;
    // 取消
    private TextView tv_cancel;
    // 数据集合
    private List<CustomMenuInfo> data;

    private CustomMenuAdapter adapter;

    private OnCustomMenuClickListener listener;

    /**
     * data must not be null, since the adapter's getCount reads its size.
     */
    public CustomMenuDialog(Context context, List<CustomMenuInfo> data, OnCustomMenuClickListener listener) {
        super(context, R.style.zlb_sdk_dialog);
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_custom_menu);
        windowDeploy(Gravity.BOTTOM);

        listView = (ListView) findViewById(R.id.listView);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Transparent cache hint and selector, with a divider in the e3e3e3 color whose height
        // comes from sp2px of 1.
        listView.setCacheColorHint(0);
        listView.setDivider(getContext().getResources().getDrawable(R.color.zlb_sdk_color_e3e3e3));
        listView.setDividerHeight(DisplayUtils.sp2px(getContext(), 1));
        listView.setSelector(R.color.zlb_sdk_transparent_color);

        adapter = new CustomMenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives the item's own id, not its list position; with no listener
                // the click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCustomMenuClick(data.get(position).getId());
                    dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not called.
                dismiss();
            }
        });
    }

    public interface OnCustomMenuClickListener {
        void onCustomMenuClick(int id);
    }

    /**
     * getItem and getItemId return placeholders, so the click handler reads data directly instead
     * of going through the adapter.
     */
    private class CustomMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new 48dp-high, centered TextView with 18sp yellow text for each row,
            // showing that item's title.
            TextView textView = new TextView(getContext());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 48));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getContext().getResources().getColor(R.color.zlb_sdk_main_yellow));
            textView.setTextSize(18);
            textView.setText(data.get(position).getTitle());
            return textView;
        }
    }
}
