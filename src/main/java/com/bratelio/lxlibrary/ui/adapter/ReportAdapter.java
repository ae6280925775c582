/*
 * Feeds a grid of report reasons shown as text cells. A selected cell gets white text on the
 * selected background; any other cell gets black text on the unselected background. The ReportType
 * list is held by reference, so setting an item's selected state and then notifying the adapter
 * restyles that cell.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.ReportType;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private Context context;
    private List<ReportType> mReportTypes;

    public ReportAdapter(Context context, List<ReportType> reportTypes ) {
        this.context = context;
        this.mReportTypes = reportTypes;
    }

    @Override
    public int getCount() {
        return mReportTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mReportTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_report_grid_item, null);
            viewHolder.tv_report_content = (TextView) convertView.findViewById(R.id.tv_report_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReportType  reportType = mReportTypes.get(position);
        // The value is unboxed by the if below, so isSelected must not return null.
        Boolean selected = reportType.isSelected();
        // A null name clears the text, so a recycled view does not keep the previous item's
        // text.
        if(reportType.getReportTypeName()!=null){
            viewHolder.tv_report_content.setText(reportType.getReportTypeName());
        }else{
            viewHolder.tv_report_content.setText("");
        }
        // Colour and background are set in both branches, so a recycled view always takes the
        // current item's state.
        if(selected){
            viewHolder.tv_report_content.setTextColor( context.getResources().getColor(R.color.white));
            viewHolder.tv_report_content.setBackgroundResource(R.drawable.lx_sdk_report_selected_bg);
        }else{
            viewHolder.tv_report_content.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv_report_content.setBackgroundResource(R.drawable.lx_sdk_report_unselected_bg);
        }

        return convertView;
    }

    /**
     * Only the text view is cached; it is found once per inflated cell.
     */
    public class ViewHolder {
        TextView tv_report_content;
    }
}
