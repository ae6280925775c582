/*
 * Adapter for the live room list built on the BGA library: each row is a square, screen-wide card
 * showing the room background, anchor avatar, level, location, an optional title, the name with a
 * sex icon, and an online or offline label with a viewer count.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

public class LiveListAdapter extends BGARecyclerViewAdapter<RoomInfo> {

    private Context mContext;
    public int width;

    public LiveListAdapter(Context mContext, RecyclerView recyclerView) {
        super(recyclerView, R.layout.zlb_sdk_listitem_live_list);
        // Screen width in pixels, read once and used for both sides of each card.
        width = DensityUtils.getScreenWidth(mContext);
        this.mContext = mContext;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        // Clicks on the card and the avatar go to BGA's item-child click listener.
        helper.setItemChildClickListener(R.id.fl_parent);
        helper.setItemChildClickListener(R.id.iv_user_icon);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, RoomInfo model) {
        //调整直播房间房间的宽高
        View fl_layout = helper.getView(R.id.fl_parent);
        // Reuses the row's layout params so the card becomes a width-by-width square, for example
        // 1080 by 1080.
        ViewGroup.LayoutParams params = fl_layout.getLayoutParams();
        params.height = width;
        params.width = width;
        fl_layout.setLayoutParams(params);

        String roomBackground = model.getRoomBackground();
        GlideUtil.showSquarePic(mContext, roomBackground, helper.getImageView(R.id.iv_room_bg), R.mipmap.zlb_sdk_defual_room_bg,
                R.mipmap.zlb_sdk_defual_room_bg);

        GlideUtil.displayCircleImg(mContext, model.getAnchorIconUrl(), helper.getImageView(R.id.iv_user_icon), R.mipmap.live_default_header_icon,
                R.mipmap.live_default_header_icon);

        // Level display is delegated to RankUtil with the anchor's level.
        RankUtil.setRank(model.getAnchorLevel(), helper.getTextView(R.id.tvLevel));

        helper.setText(R.id.tv_location, model.getAnchorLocation());
        //房间标题
        if(model.getRoomTitle() != null && model.getRoomTitle().length() > 0){
            // The title view is shown only for a non-empty title and hidden otherwise, so a reused
            // row never keeps a stale title.
            helper.setText(R.id.tv_room_title,model.getRoomTitle());
            helper.getView(R.id.tv_room_title).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_room_title).setVisibility(View.GONE);
        }

        TextView textView = (TextView)helper.getView(R.id.tv_nickName);
        // Concatenating with an empty string hands setText text, and a null name becomes the text
        // null.
        textView.setText( model.getAnchorName()+"");
        // Only sex "1" gets the gg icon at the end of the name; null or any other value gets the
        // mm icon.
        if(model.getAnchorSex() != null && model.getAnchorSex().equals("1")){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_live_black_gg, 0);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_live_black_mm, 0);
        }


        // Here only roomType 1 means offline and every other value shows as live, the reverse
        // default of CompanyDetailLiveAdapter.
        if (model.getRoomType() == 1) {
            helper.setText(R.id.tv_room_type, mContext.getString(R.string.live_room_type_unline));
            // A missing viewer count is formatted as 1 in either branch.
            helper.setText(R.id.tv_peoples, model.getPeopleCount() == null ? mContext.getString(R.string.live_people_count_list, 1) : mContext.getString(R.string.live_people_count_list, model.getPeopleCount()));
        } else {
            helper.setText(R.id.tv_room_type, mContext.getString(R.string.live_room_type_online));
            helper.setText(R.id.tv_peoples, model.getPeopleCount() == null ? mContext.getString(R.string.live_people_count_list_live, 1) : mContext.getString(R.string.live_people_count_list_live, model.getPeopleCount()));
        }
    }

}
