/*
 * Lists suppliers by name and shows a tick only on the row whose id equals the current supplier id
 * from Utils.getSupplierId. getItem exposes the bound item so a click handler can read the chosen
 * supplier.
 */
package com.melnoro.leyaogo.ui.adapter.home;

import android.content.Context;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

/**
 * description:切换服务商
 */

public class SwitchClientAdapter extends QuickRcvAdapter<SupplierInfo> {
    public SwitchClientAdapter(Context context, List<SupplierInfo> data) {
        super(context, data, R.layout.item_select_address);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, SupplierInfo item) {
        holder.setText(R.id.tv_shop, item.getSupplierName());
        // Both branches set the tick, because a recycled row would otherwise keep the tick from an
        // earlier item.
        if (Utils.getSupplierId() == item.getSupplierId()){
            holder.setVisible(R.id.iv_tick,true);
        }else {
            holder.setVisible(R.id.iv_tick,false);
        }
    }

    /**
     * The position must be a valid index into data, since List.get throws otherwise.
     */
    public SupplierInfo getItem(int position) {
        return data.get(position);
    }
}
