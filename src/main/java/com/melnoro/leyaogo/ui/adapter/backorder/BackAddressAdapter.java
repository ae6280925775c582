package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.backorder.BackAddressResponse;

import java.util.List;

/**
 * Lists return addresses and marks the one at the position given at construction as checked. A tap
 * anywhere on a row reports that row's position to the listener set through
 * setOnItemClickListener.
 */
public class BackAddressAdapter extends QuickRcvAdapter<BackAddressResponse> {
    private OnItemClickListener itemClickListener;
    /**
     * Fixed at construction; showing a different selection needs a new adapter.
     */
    private final int selectedPosition;

    public BackAddressAdapter(Context context, List<BackAddressResponse> datas, int selectedPosition) {
        super(context, datas, R.layout.item_back_address);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position, BackAddressResponse item) {
        holder.setText(R.id.tv_name, item.getReceiverUserName());
        holder.setText(R.id.tv_phone, item.getMobilePhone());
        // Province, city, area and street are joined with no separators.
        holder.setText(R.id.tv_address, item.getStrProvince() + item.getStrCity() + item.getStrArea() + item.getStrAddress());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.anim_check_box);
        checkBox.setChecked(position == selectedPosition);
        // Disabled so the box only displays state; taps go to the row container below.
        checkBox.setEnabled(false);
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before rows can
                // be tapped.
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
