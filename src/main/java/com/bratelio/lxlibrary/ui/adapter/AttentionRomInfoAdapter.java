/*
 * Shows one row per RoomInfo with the anchor's round avatar, sex icon and name and the room title.
 * Tapping the avatar opens the anchor's personal page, and tapping the title area asks
 * LiveInitService to open that live room. The list given to the constructor is kept by reference,
 * so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AttentionRomInfoAdapter extends BaseAdapter {

    private Context context;
    private List<RoomInfo> roomInfos;

    public AttentionRomInfoAdapter(Context context,List<RoomInfo> roomInfos) {
        this.context = context;
        // Kept as given and not copied; it must not be null, because getCount reads its size.
        this.roomInfos = roomInfos;
    }

    @Override
    public int getCount() {
        return roomInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return roomInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A fresh row is inflated and its views are cached in a holder; recycled rows take the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_fragment_attention_head_item,null);
            holder.iv_head = (ImageView)convertView.findViewById(R.id.iv_head);
            holder.iv_sex = (ImageView)convertView.findViewById(R.id.iv_sex);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);

            holder.layout_title = (RelativeLayout)convertView.findViewById(R.id.layout_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below keep this row's room.
        final RoomInfo roomInfo = roomInfos.get(position);
        // Default avatar first, since a recycled row may still hold another anchor's image or the
        // URL may be null.
        holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        if(roomInfo.getAnchorIconUrl()!=null) {
            Glide.with(context).load(roomInfo.getAnchorIconUrl())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        }

        // Only the string "1" gives the boy icon; null or any other value gives the girl icon.
        if("1".equals(roomInfo.getAnchorSex())){
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        }else{
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }

        // Title and name are written when non-empty, and cleared otherwise.
        if(!StringUtils.stringEmpty(roomInfo.getRoomTitle())){
            holder.tv_title.setText(roomInfo.getRoomTitle());
        }else{
            holder.tv_title.setText("");
        }

        if(!StringUtils.stringEmpty(roomInfo.getAnchorName())){
            holder.tv_name.setText(roomInfo.getAnchorName());
        }else{
            holder.tv_name.setText("");
        }

        // Listeners are replaced on every bind, so a recycled row always opens its current anchor
        // and room.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID",roomInfo.getAnchorId());
                context.startActivity(intent);
            }
        });

        holder.layout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole RoomInfo is handed over to open that room.
                LiveInitService.getInstance().jumpLive().jumpToLiveRoomActivity(context, roomInfo);
            }
        });

        return convertView;
    }

    private static class ViewHolder{
        ImageView iv_head,iv_sex;
        TextView tv_name,tv_title;
        RelativeLayout layout_title;
    }
}
