/*
 * Lists a company's goods in a RecyclerView in one of two row styles, picked for the whole adapter
 * by the type string given to the constructor. getItemViewType returns the same value for every
 * position, and onCreateViewHolder inflates the anchor or the common layout from it.
 * onBindViewHolder hands the CompanyGoodsInfo at that position to the holder's initData. The
 * anchor row adds a percentage and a pair of up and down buttons whose visibility follows the
 * goods' online flag.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;

import java.util.List;

public class RoomGoodsAuthorAdapter extends BaseRecyclerAdapter {

    private List<CompanyGoodsInfo> data;
    private String type;
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_COMMON = 2;
    private Context context;

    public RoomGoodsAuthorAdapter(Context context, String type, List<CompanyGoodsInfo> data) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    /**
     * 'anchor' 主播端, 其他为普通样式
     */
    @Override
    public int getItemViewType(int position) {
        // Only the exact string anchor selects TYPE_ANCHOR; any other value, such as common, gives
        // TYPE_COMMON, and the position plays no part.
        int result = TYPE_COMMON;
        if (type.equals("anchor")) {
            result = TYPE_ANCHOR;
        }
        return result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Any viewType other than TYPE_ANCHOR gets the common layout, so this always yields a
        // holder.
        if (viewType == TYPE_ANCHOR) {
            holder = new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_room_goos_author, parent, false));
        } else {
            holder = new GoodsCommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_room_goos_common, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CompanyGoodsInfo info = data.get(position);
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder promoterHolder = (GoodsViewHolder) holder;
            promoterHolder.initData(info);
        } else if (holder instanceof GoodsCommonViewHolder) {
            GoodsCommonViewHolder commonHolder = (GoodsCommonViewHolder) holder;
            commonHolder.initData(info);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row with no buttons; unlike the anchor row, it passes no views to bindChildClick.
     */
    public class GoodsCommonViewHolder extends ViewHolder {

        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        TextView tv_comment;

        public GoodsCommonViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }

        public void initData(CompanyGoodsInfo info) {
            // The same default room-background drawable is passed for both image fallbacks.
            GlideUtil.displayDefaultImg(context, info.getGoodsIcon(), iv_icon, R.mipmap.zlb_sdk_defual_room_bg, R.mipmap.zlb_sdk_defual_room_bg);
            tv_name.setText(info.getGoodsName() == null ? "" : info.getGoodsName());
            // Joins currency sign, price, slash and unit; a price of 12 with unit box reads
            // ￥12/box.
            tv_price.setText("￥" + info.getGoodsPrice() + "/" + info.getUnit());
            tv_comment.setText(info.getDescribe() == null ? "" : info.getDescribe());
        }
    }

    /**
     * Row for the anchor type; it adds the percentage text and the up and down buttons to the
     * common fields.
     */
    public class GoodsViewHolder extends ViewHolder {

        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        TextView tv_percent;
        Button btn_up;
        Button btn_down;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);
            btn_up = (Button) itemView.findViewById(R.id.btn_up);
            btn_down = (Button) itemView.findViewById(R.id.btn_down);
        }

        public void initData(CompanyGoodsInfo info) {
            GlideUtil.displayDefaultImg(context, info.getGoodsIcon(), iv_icon, R.mipmap.zlb_sdk_defual_room_bg, R.mipmap.zlb_sdk_defual_room_bg);
            tv_name.setText(info.getGoodsName() == null ? "" : info.getGoodsName());
            tv_price.setText("￥" + info.getGoodsPrice() + "/" + info.getUnit());
            tv_percent.setText(info.getPercentage() == null ? "" : info.getPercentage());
            // Both buttons are passed to bindChildClick inside initData rather than in the
            // constructor, so this runs again each time a recycled holder is bound.
            bindChildClick(btn_down);
            bindChildClick(btn_up);
            // Exactly one button is visible: an online flag of 1 shows btn_down and hides btn_up,
            // and any other value, such as 0, does the reverse.
            if (info.getIsOnline() == 1) {
                btn_up.setVisibility(View.GONE);
                btn_down.setVisibility(View.VISIBLE);
            } else {
                btn_up.setVisibility(View.VISIBLE);
                btn_down.setVisibility(View.GONE);
            }
        }
    }
}
