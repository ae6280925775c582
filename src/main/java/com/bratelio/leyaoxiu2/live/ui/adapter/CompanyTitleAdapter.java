/*
 * Adapter for company tiles built on the BGA library: each tile is sized to half the screen width
 * at a 4:3 width-to-height ratio and shows a viewer count, a description that is empty when null,
 * and an image.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyInfo;

public class CompanyTitleAdapter extends BGARecyclerViewAdapter<CompanyInfo> {

    private Context mContext;
    public int width;
    public int widths;
    private int heightOfPc;

    public CompanyTitleAdapter(Context mContext, RecyclerView recyclerView) {
        super(recyclerView, R.layout.zlb_sdk_company_title_listitem);
        // Sizes are computed once: on a 1080-pixel screen widths is 540 and heightOfPc is
        // (int)(540*0.75) = 405.
        width = DensityUtils.getScreenWidth(mContext);
        widths = width/2;
        heightOfPc = (int)(widths*0.75);
        this.mContext = mContext;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.fl_parent);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, CompanyInfo model) {
        //缩小v宽高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widths,heightOfPc);
        // New FrameLayout params with the precomputed size replace the tile's layout params on
        // every bind.
        View view = helper.getView(R.id.fl_parent);
        view.setLayoutParams(params);

        // 人数
        helper.setText(R.id.tvPeoples,model.getPeoples()+"");

        //直播描述
        helper.setText(R.id.tvCompanyDes,model.getCompanyDes() == null ? "" : model.getCompanyDes()+"");

        //图片
        ImageView ivRoomBg = helper.getImageView(R.id.iv_room_bg);
        // Passes the default room background as both fallback images for the tile picture.
        GlideUtil.displayDefaultImg(mContext,model.getImgUrl(),ivRoomBg,R.mipmap.zlb_sdk_defual_room_bg,R.mipmap.zlb_sdk_defual_room_bg);
    }

}
