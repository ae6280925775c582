/*
 * Shows LeyaoStar entries from the caller's list, each row with a nickname, a circular avatar, a
 * grade badge and a hot marker. getView reuses rows through a cached holder and resets each image
 * before filling it, so pictures left on a reused row are cleared.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 乐耀之星
 */

public class LeXiuLeYaoStarAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object, not a copy; changes to it show once notifyDataSetChanged is
     * called.
     */
    private List<LeyaoStar> stars;

    public LeXiuLeYaoStarAdapter(Context context, List<LeyaoStar> stars) {
        this.context = context;
        this.stars = stars;
    }

    @Override
    public int getCount() {
        return stars.size();
    }

    @Override
    public Object getItem(int position) {
        return stars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_framgnet_leyaostar_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
            holder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cleared first because the avatar is loaded only for a non-null URL; otherwise a reused
        // row would keep the previous star's avatar.
        holder.iv_star.setImageResource(0);

        holder.name.setText(stars.get(position).getNickname());

        // A null role clears the grade badge.
        if (stars.get(position).getRole() != null) {
            CommonalityBL.setHeadRank(stars.get(position).getRole(),holder.iv_grade);
        } else {
            holder.iv_grade.setImageResource(0);
        }

        if (stars.get(position).getHeadImageUrl() != null) {
            // The avatar is cropped to a circle, with the default head image as placeholder and
            // error picture.
            Glide.with(context).load(stars.get(position).getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_star);
        }
        // Only the exact string "true" shows the hot icon; any other value, such as "false" or
        // "TRUE", clears it with resource 0.
        if (stars.get(position).getIsHot().equals("true")) {
            holder.iv_hot.setImageResource(R.mipmap.lx_sdk_lyzx_hot);
        } else {
            holder.iv_hot.setImageResource(0);
        }

        return convertView;
    }

    /**
     * Holds the child views found once when a row is inflated.
     */
    private static class ViewHolder {
        ImageView iv_star;
        ImageView iv_hot;
        TextView name;
        ImageView iv_grade;
        RelativeLayout rl_head_img;
    }
}
