/*
 * A single-choice list of strings for a dialog, in which the selected row is drawn with larger,
 * darker text and the others with smaller grey text. The selection is held in both selectedMap and
 * selectedPosition. Clicking an unselected row moves the selection there and redraws every row.
 * The listener is then told the clicked position whether or not the selection changed. The initial
 * selection comes from refundPosition, where -1 means no row is preselected.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.bratelio.lxlibrary.common.utils.UIUtils;

import java.util.List;

public class SelectDialogAdapter extends QuickRcvAdapter<String> implements View.OnClickListener {

    private SparseBooleanArray selectedMap;
    private int selectedPosition;

    public SelectDialogAdapter(Context context, List<String> data, int refundPosition) {
        super(context, data, R.layout.item_refund);
        // The capacity is only a sizing hint; absent keys read as false, meaning not selected.
        selectedMap = new SparseBooleanArray(data.size());
        this.selectedPosition = refundPosition;
        if (selectedPosition != -1) {
            selectedMap.put(selectedPosition, true);
        }
        CLog.log("refund_position = " + selectedPosition);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, String item) {
        holder.setText(R.id.tv_content, item);
        // The tag carries the row position, so the single shared onClick can tell which row was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Every bind sets the style explicitly, so recycled rows never keep a previous row's
        // highlight.
        if (selectedMap.get(position)) {
            setItemSelected(holder.itemView, true);
        } else {
            setItemSelected(holder.itemView, false);
        }
    }

    @Override
    public void onClick(View v) {
        int changePos = (Integer) v.getTag();
        // Example: with row 2 selected, a tap on row 0 leaves the map as {0: true, 2: false}, sets
        // selectedPosition to 0 and redraws. A tap on the row that is already selected changes
        // nothing and only notifies the listener.
        if (!selectedMap.get(changePos)) {
            selectedMap.put(changePos, true);
            selectedMap.put(selectedPosition, false);
            selectedPosition = changePos;
            notifyDataSetChanged();
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, changePos);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Selected text uses colour 333333 at size 15; unselected text uses 999999 at size 13. The
     * single-argument setTextSize treats these numbers as sp.
     */
    public void setItemSelected(View view, boolean selected) {
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setTextColor(selected ?
                UIUtils.getResources().getColor(R.color.color_333333) :
                UIUtils.getResources().getColor(R.color.color_999999));
        tvContent.setTextSize(selected ? 15 : 13);
    }

}
