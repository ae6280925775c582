/*
 * Shows help-detail pictures in a RecyclerView: QuickRcvAdapter inflates item_help_details for
 * each URL string in the list, and convert loads that picture.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.RatioImageView;

import java.util.List;

public class HelpDetailsPicAdapter extends QuickRcvAdapter<String> {

    public HelpDetailsPicAdapter(Context context, List<String> picUrls) {
        super(context, picUrls, R.layout.item_help_details);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, String picUrl) {
        RatioImageView picImage = (RatioImageView) holder.getView(R.id.iv_goods_details);
        // Each entry is expanded by Utils.toFullImageUrl before it is loaded into the
        // RatioImageView.
        ImageUtils.loadDetailsBanner(Utils.toFullImageUrl(picUrl),picImage);
    }
}
