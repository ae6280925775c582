package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.CacheConfig;
import com.melnoro.leyaogo.model.entity.BaseBean;

import java.util.List;

public class SelectRegionAdapter extends QuickRcvAdapter<BaseBean> {
    private int selectType;

    public SelectRegionAdapter(Context context, List<BaseBean> data, int selectType) {
        super(context, data, R.layout.item_select_region);
        this.selectType = selectType;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int pos, BaseBean data) {
        TextView textView = (TextView) holder.getView(R.id.tv_region);
        // selectType picks the CacheConfig field that holds the selected index: 0 provincePosition,
        // 1 cityPosition, 2 districtPosition. The row at that position gets the tick and red text,
        // and the others get grey. Any other selectType leaves tick and color as the recycled view
        // had them.
        switch (selectType) {
            case 0:
                holder.setVisible(R.id.iv_tick, CacheConfig.provincePosition == pos ? true : false);
                textView.setTextColor(CacheConfig.provincePosition == pos ? ContextCompat.getColor(context, R.color.color_f91c4c) : ContextCompat.getColor(context, R.color.color_333333));
                break;
            case 1:
                holder.setVisible(R.id.iv_tick, CacheConfig.cityPosition == pos ? true : false);
                textView.setTextColor(CacheConfig.cityPosition == pos ? ContextCompat.getColor(context, R.color.color_f91c4c) : ContextCompat.getColor(context, R.color.color_333333));
                break;
            case 2:
                holder.setVisible(R.id.iv_tick, CacheConfig.districtPosition == pos ? true : false);
                textView.setTextColor(CacheConfig.districtPosition == pos ? ContextCompat.getColor(context, R.color.color_f91c4c) : ContextCompat.getColor(context, R.color.color_333333));
                break;
        }
        textView.setText(data.getName());
    }
}
