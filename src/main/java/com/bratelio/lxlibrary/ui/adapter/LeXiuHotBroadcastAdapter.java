/*
 * Feeds a list widget with ranking rows built from UserList items kept in an internal list.
 * setList replaces those items and append adds to the end, each ending with notifyDataSetChanged;
 * getView then inflates or reuses a row, fills it from the item at that position and wires taps to
 * a user page or a video page. The first three positions get medal images instead of a rank
 * number, and the sign of getStatistic picks an up, down or flat marker.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.UserList;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 热播榜 列表 Adapter
 */

public class LeXiuHotBroadcastAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never replaced; setList and append add element references into it,
     * so the caller's list object itself is not kept.
     */
    private List<UserList> list;

    private UserList ranking;
    private Context context;
    public LeXiuHotBroadcastAdapter(Context context) {
        this.context = context;
        list = new ArrayList<UserList>();
        ranking = new UserList();

    }

    /**
     * Clearing before addAll drops every old row, so an empty argument leaves the adapter with no
     * rows.
     */
    public void setList(List<UserList> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps existing rows, adds the new ones after them in the given order, then redraws once
     * after the loop.
     */
    public void append(List<UserList> list) {
        for (int i = 0; i < list.size(); i++) {
            ranking = list.get(i);
            this.list.add(ranking);

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Child views are looked up once per inflated row and cached in the holder stored as the
        // tag; a reused row reads its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_fragment_hot_broadcast_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
            holder.portrait = (ImageView) convertView.findViewById(R.id.portrait);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            holder.like_number = (TextView) convertView.findViewById(R.id.like_number);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Defaults are set first because a reused row still shows the previous item's pictures,
        // and the Glide loads below run only when a URL is present.
        holder.iv_video.setImageResource(R.mipmap.lx_sdk_failure);
        holder.portrait.setImageResource(R.mipmap.lx_sdk_mrtx);

        // Final local so the click listeners below capture this row's item.
        final UserList ranking = list.get(position);


        holder.name.setText(ranking.getNickname());
        holder.news_title.setText(ranking.getDescription());
        holder.like_number.setText(ranking.getLikeCount());

        // Positions 0, 1 and 2 hide the number and show a medal; from position 3 on the medal is
        // hidden and the text comes from getRanking, not from the position.
        if (position == 0) {
            holder.count.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.lx_sdk_one);
        } else if (position == 1) {
            holder.count.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.lx_sdk_two);
        } else if (position == 2) {
            holder.count.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.lx_sdk_three);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(ranking.getRanking());
        }
        // For example a statistic of 5 shows the up icon and "5", -3 shows the down icon and "3"
        // through Math.abs, and 0 shows the flat icon with the number hidden.
        if (ranking.getStatistic() > 0) {
            holder.iv_state.setImageResource(R.mipmap.lx_sdk_top);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(ranking.getStatistic() + "");
        } else if (ranking.getStatistic() < 0) {
            int num = Math.abs(ranking.getStatistic());
            holder.iv_state.setImageResource(R.mipmap.lx_sdk_bot);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(num + "");
        } else {
            holder.iv_state.setImageResource(R.mipmap.lx_sdk_heng);
            holder.tv_state.setVisibility(View.GONE);
        }
        // The same image serves as placeholder and error picture, so a failed load looks like a
        // missing cover.
        if (!StringUtils.isEmpty(ranking.getCoverImgUrl())) {
            Glide.with(context).load(ranking.getCoverImgUrl()).placeholder(R.mipmap.lx_sdk_failure).error(R.mipmap.lx_sdk_failure).into(holder.iv_video);
        }
            if (!StringUtils.isEmpty(ranking.getHeadImageUrl())) {
            // CropCircleTransformation crops the avatar to a circle; an empty URL keeps the
            // default avatar set above.
            Glide.with(context).load(ranking.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.portrait);
        }
        // Clearing the badge on an empty rank keeps a reused row from showing the previous user's
        // badge.
        if (!StringUtils.isEmpty(ranking.getUserRank())) {
            CommonalityBL.setHeadRank(ranking.getUserRank(), holder.iv_grade);
        } else {
            holder.iv_grade.setImageDrawable(null);
        }

        //跳转个人主页
        holder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID",ranking.getUserID());
                context.startActivity(intent);
            }
        });
        holder.iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty video id shows a short toast instead of opening the detail page.
                if (ranking.getVideoID() != null && !"".equals(ranking.getVideoID())) {
                    Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
                    intent.putExtra("videoID", ranking.getVideoID());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "没有此视频数据", Toast.LENGTH_SHORT).show();

                }
            }
        });
        return convertView;
    }


    /**
     * Caches a row's child views so findViewById runs only when a row is inflated.
     */
    private static class ViewHolder {
        ImageView image;
        TextView count;//排名
        ImageView portrait;
        TextView name;
        TextView news_title;
        TextView like_number;//点赞数
        ImageView iv_state;//名次上升或下降
        ImageView iv_video;
        TextView tv_state;//上升或下降名次个数
        ImageView iv_grade;//用户等级标志
    }
}
