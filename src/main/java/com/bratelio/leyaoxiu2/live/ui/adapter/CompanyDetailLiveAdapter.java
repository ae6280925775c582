/*
 * Adapter for a company's live rooms. Each row is a square room card with a background, anchor
 * avatar and name, an optional description, a live or offline label with a viewer count, and, when
 * the room has goods, a nested horizontal goods list. It builds on the BGA library adapter, which
 * fills rows through fillData, and opens a goods page through LiveInitService when a goods row is
 * clicked.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyLiveInfo;

public class CompanyDetailLiveAdapter  extends BGARecyclerViewAdapter<CompanyLiveInfo> {
    private static final String TAG = CompanyDetailLiveAdapter.class.getSimpleName();
    private FragmentActivity mContext;
    /**
     * Screen width in pixels, read once at construction and used for both sides of each room card.
     */
    private int width;
    private String companyId;

    public CompanyDetailLiveAdapter(FragmentActivity mContext, RecyclerView recyclerView, String companyId) {
        super(recyclerView, R.layout.zlb_sdk_activity_company_detail_item);
        this.mContext = mContext;
        width = DensityUtils.getScreenWidth(mContext);
        this.companyId = companyId;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        // Registers the row container and the avatar for BGA's child-click handling, so the
        // adapter's item-child listener receives clicks on them.
        helper.setItemChildClickListener(R.id.fl_parent);
        helper.setItemChildClickListener(R.id.ivIcon);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CompanyLiveInfo model) {
        //调整直播房间房间的宽高
        View fl_layout = helper.getView(R.id.fl_layout);
        // Rewrites the existing layout params so the card is a square as wide as the screen, for
        // example 1080 by 1080 on a 1080-pixel screen.
        ViewGroup.LayoutParams params = fl_layout.getLayoutParams();
        params.height = width;
        params.width = width;
        fl_layout.setLayoutParams(params);

        //主播描述
        if(model.getLiveDes() != null && model.getLiveDes().length() > 0){
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // room's description.
            helper.setText(R.id.tvRoomDes,model.getLiveDes());
            helper.getView(R.id.tvRoomDes).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tvRoomDes).setVisibility(View.GONE);
        }


        //主播名称
        helper.setText(R.id.tvNickName,model.getAnchorNickName());

        // 主播
        ImageView ivIcon = helper.getImageView(R.id.ivIcon);
        GlideUtil.displayCircleImg(mContext,model.getHeadIcon(),ivIcon,R.mipmap.live_default_header_icon,R.mipmap.live_default_header_icon);

        //房间背景
        ImageView roomBg = helper.getImageView(R.id.ivRoomBg);
        GlideUtil.displayDefaultImg(mContext,model.getBgUrl(),roomBg,R.mipmap.zlb_sdk_defual_room_bg,R.mipmap.zlb_sdk_defual_room_bg);

        //房间类型设置
        Integer roomType = model.getRoomType();
        // Only roomType 0 counts as live; null and every other value take the offline branch.
        if (roomType != null && roomType == 0) { // 正在直播
            helper.setText(R.id.tvOnline, mContext.getString(R.string.live_room_type_online));

            // A missing viewer count is formatted as 1.
            helper.setText(R.id.tvPeoples, model.getPeoples() == null ? mContext.getString(R.string.live_people_count_list_live, 1) : mContext.getString(R.string.live_people_count_list_live, model.getPeoples()));

        }else{
            helper.setText(R.id.tvPeoples, model.getPeoples() == null ? mContext.getString(R.string.live_people_count_list, 1) : mContext.getString(R.string.live_people_count_list, model.getPeoples()));
            helper.setText(R.id.tvOnline, mContext.getString(R.string.live_room_type_unline));
        }

        //展示商品
        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.recyclerView);
        // Each bind builds a fresh horizontal layout manager and goods adapter over this room's
        // list, so a recycled row never shows another room's goods.
        if(model.getCompanyGoodsInfos() != null && model.getCompanyGoodsInfos().size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            CompanyDetailGoodsAdapter goodsAdapter = new CompanyDetailGoodsAdapter(mContext,model.getCompanyGoodsInfos());
            recyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter parent, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                    // position indexes the same list that was handed to the goods adapter, so it
                    // selects the clicked item's goods id.
                    LiveInitService.getInstance().jumpLego().jumpToGoodsActivity(mContext,model.getCompanyGoodsInfos().get(position).getGoodsId());
                }
            });
            goodsAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerAdapter parent, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                    if(view.getId() == R.id.llMore){
                        //todo 查看更多
                    }
                }
            });

        }else{
            // Hidden for a null or empty goods list, so a reused row drops the previous room's
            // strip.
            recyclerView.setVisibility(View.GONE);
        }

    }
}
