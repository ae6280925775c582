/*
 * Shows goods detail pictures as a list: each string item is a picture path that is turned into a
 * full URL and loaded as a thumbnail into the row's RatioImageView.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.content.Context;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.RatioImageView;

import java.util.List;

public class DetailsAdapter extends QuickRcvAdapter<String> {

    public DetailsAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_goods_details);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, String pic) {
        RatioImageView imageView = (RatioImageView) holder.getView(R.id.iv_goods_details);
        ImageUtils.loadThumbnail(Utils.toFullImageUrl(pic), imageView);
    }
}
