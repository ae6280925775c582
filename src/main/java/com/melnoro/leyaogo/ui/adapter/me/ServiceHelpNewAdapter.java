/*
 * Shows each help category as a row with its icon, loaded through ImageUtils from the URL built by
 * Utils.toFullImageUrl out of classifyPic, and its name as the title.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class ServiceHelpNewAdapter extends QuickRcvAdapter<ServiceHelpInfo> {

    public ServiceHelpNewAdapter(Context context, List<ServiceHelpInfo> data) {
        super(context, data, R.layout.item_service_help_new);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int pos, ServiceHelpInfo data) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(data.getClassifyPic()),(ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title,data.getClassifyName() );
    }
}
