/*
 * Backs an AdapterView of gifts, drawing each GiftInfo's name, price and image and highlighting
 * the one whose id matches selectInfo. Callers move the highlight through setSelectInfo, which
 * stores the gift and redraws the visible cells. getView reuses cells through a GiftHolder kept in
 * each view's tag.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.gift.GiftInfo;

import java.util.List;

public class RoomGiftDialogAdapter extends BaseAdapter {
    private List<GiftInfo> data;
    private Context context;
    /**
     * Gift currently highlighted, or null for none; it is matched by gift id, not by reference.
     */
    private GiftInfo selectInfo;

    public RoomGiftDialogAdapter(Context context, List<GiftInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setSelectInfo(GiftInfo selectInfo) {
        this.selectInfo = selectInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftHolder holder = null;
        if (convertView == null) {
            // A new cell is inflated and its holder set as the tag only when no recycled view is
            // offered; a recycled view reuses its tagged holder.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_gift_dialog_item, null);
            holder = new GiftHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftHolder) convertView.getTag();
        }
        GiftInfo info = data.get(position);
        holder.tv_name.setText(info.getName() == null ? "" : info.getName());
        // A null price shows as 0; any other value is printed with String.valueOf.
        holder.tv_price.setText(info.getPrice() == null ? "0" : String.valueOf(info.getPrice()));
        // The tv_name tag stores the gift URL once an image has been requested. The request is
        // made again whenever that tag does not match this gift's URL.
        if (holder.tv_name.getTag() == null || !holder.tv_name.getTag().equals(info.getGiftUrl())) {
            GlideUtil.displayDefaultImg(context, info.getGiftUrl(), holder.iv_gift, R.mipmap.zlb_sdk_failure, R.mipmap.zlb_sdk_failure);
            holder.tv_name.setTag(info.getGiftUrl());
        }
        // Selection compares gift ids with equals, so a different GiftInfo instance with the same
        // id is still highlighted; both branches set the pressed state and background, so a
        // recycled cell never keeps an earlier highlight.
        if (selectInfo != null && selectInfo.getGiftId().equals(info.getGiftId())) {
            holder.iv_status.setPressed(true);
            holder.view_all.setBackgroundResource(R.drawable.ic_live_gift_select_bg2);
        } else {
            holder.iv_status.setPressed(false);
            holder.view_all.setBackgroundColor(context.getResources().getColor(R.color.zlb_sdk_transparent_color));
        }
        return convertView;
    }

    /**
     * Holds the cell's views so that getView skips findViewById when a cell is reused.
     */
    public static class GiftHolder {
        ImageView iv_gift;
        ImageView iv_status;
        TextView tv_price;
        TextView tv_name;
        View view_all;

        public GiftHolder(View view) {
            iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            view_all = view.findViewById(R.id.view_all);
        }
    }
}
