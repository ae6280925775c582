/*
 * Builds the city shake main page: a horizontal goods list plus card animations run by the shared
 * CityShakeCardAnimaUtil singleton. The singleton gets the context and root view first, starts its
 * card animation after the first layout pass, and runs the shake animation when either the shake
 * image or the more text is tapped. It is told to clean up in onDestroy.
 */
package com.alnolin.discover.ui.cityshake.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.discover.app.util.CityShakeCardAnimaUtil;
import com.alnolin.discover.ui.adapter.CityShakeMainGoodsAdapter;
import com.alnolin.discover.ui.base.BaseDiscoverFragment;
import com.bratelio.lxlibrary.R;

public class CityShakeMainPageFragment extends BaseDiscoverFragment {

    public static CityShakeMainPageFragment getInstance() {
        return new CityShakeMainPageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_cityshake_main;
    }

    CityShakeMainGoodsAdapter goodsAdapter;
    ImageView iv_shake;
    TextView tv_more;
    RecyclerView goodsRecyclerView;

    @Override
    public void initView(View view) {
        // init must come before the layout listener and click handlers below, which all call this
        // same singleton instance.
        CityShakeCardAnimaUtil.getInstance().init(getContext(), view);
        //全城摇主页的商品列表
        goodsRecyclerView = (RecyclerView) view.findViewById(R.id.goodsRecyclerView);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new CityShakeMainGoodsAdapter(getContext());
        goodsRecyclerView.setAdapter(goodsAdapter);
        //布局完成后开始卡片动画
        final View root = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call keeps later layout passes, such as list
                // updates, from restarting the card animation; starting only now means the views
                // already have their measured sizes.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CityShakeCardAnimaUtil.getInstance().startAnimation();
            }
        });

        iv_shake = (ImageView) view.findViewById(R.id.iv_shake);
        iv_shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityShakeCardAnimaUtil.getInstance().startShakeAnimation();
            }
        });

        tv_more = (TextView) view.findViewById(R.id.tv_more);
        // The more text triggers the same shake animation as the shake image.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityShakeCardAnimaUtil.getInstance().startShakeAnimation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityShakeCardAnimaUtil.getInstance().onDestory();
    }
}
