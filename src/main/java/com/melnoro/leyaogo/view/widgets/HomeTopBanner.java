/*
 * Supplies the page views for a banner whose items are slider entries. For each position the base
 * banner asks for, it inflates the home_top_banner layout, binds its image view and loads that
 * entry's image into it.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.variousbanner.widget.banner.BaseIndicatorBanner;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

public class HomeTopBanner extends BaseIndicatorBanner<HomeAppSlider.HomeAppSliderData.HomeAppSliderBean,HomeTopBanner> {

    @BindView(R.id.iv_home_banner)
    ImageView mIvHomeBanner;

    public HomeTopBanner(Context context) {
        super(context);
    }

    public HomeTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.home_top_banner, null);
        ButterKnife.bind(this,inflate);

        // Each bind replaces mIvHomeBanner, so here it points at the layout just inflated. The
        // image URL is the entry's img value passed through Utils.toFullImageUrl.
        ImageUtils.loadBanner(Utils.toFullImageUrl(mDatas.get(position).getImg()),mIvHomeBanner);

        return inflate;
    }
}
