/*
 * Image banner for a detail page whose data items are image path strings. onCreateItemView builds
 * each page by inflating the page layout, turning the item into a full URL with
 * Utils.toFullImageUrl, and handing it to ImageUtils to load into the page's ImageView.
 * getIndicatorContainer exposes the inherited indicator row so that callers can adjust it.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldavio.variousbanner.widget.banner.BaseIndicatorBanner;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

/**
 * 商品详情页面顶部Banner图片（带导航）
 */

public class DetailsTopBanner extends BaseIndicatorBanner<String, DetailsTopBanner> {

    public DetailsTopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailsTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsTopBanner(Context context) {
        super(context);
    }

    /**
     * Inflates a fresh page view for position. The image is loaded only when mDatas is non-null and
     * non-empty; otherwise the page is returned without an image.
     */
    @Override
    public View onCreateItemView(final int position) {

        View view = View.inflate(mContext, R.layout.details_img_top_banner, null);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_details_banner);
        if(mDatas != null && mDatas.size() != 0) {
            // position must be a valid index into mDatas, since List.get throws otherwise.
            String url = Utils.toFullImageUrl(mDatas.get(position));
            ImageUtils.loadDetailsBanner(url, ivBanner);
        }
        return view;
    }

    public LinearLayout getIndicatorContainer() {
        return mLlIndicatorContainer;
    }
}
