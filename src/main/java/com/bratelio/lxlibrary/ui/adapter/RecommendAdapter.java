/*
 * Feeds a grid of recommended users. Each cell shows a circular avatar and a nickname. A
 * translucent overlay and a check mark are visible only while the item is selected. The list given
 * to the constructor is held by reference, so changes the caller makes to it appear once the
 * adapter is notified.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.RecommendImage;
import com.bratelio.lxlibrary.common.utils.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendImage> recommendImages;

    public RecommendAdapter(Context context, List<RecommendImage> recommendImages) {
        this.context = context;
        this.recommendImages = recommendImages;
    }

    @Override
    public int getCount() {
        return recommendImages.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A new cell looks up its four views once and stores the holder in the view tag; recycled
        // cells reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_recommend_grid_item, null);
            viewHolder.recommend_iv = (ImageView) convertView.findViewById(R.id.recommend_iv);
            viewHolder.gouxuan_iv = (ImageView) convertView.findViewById(R.id.gouxuan);
            viewHolder.touming_iv = (ImageView) convertView.findViewById(R.id.touming);
            viewHolder.nickname_tv = (TextView) convertView.findViewById(R.id.nickname_recommend);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches load the avatar, set the nickname and set the overlay and check
        // visibility, so a recycled cell is fully reset. Only the visibility of touming_iv and
        // gouxuan_iv differs between them.
        if (recommendImages.get(position).isSelected()) {
            // When stringEmpty reports the URL as empty, the default avatar is loaded directly. A
            // non-empty URL shows that same image while loading and if loading fails.
            if (!StringUtils.stringEmpty(recommendImages.get(position).getHeadImageUrl())) {
                Glide.with(context).load(recommendImages.get(position).getHeadImageUrl())
                        .bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(viewHolder.recommend_iv);
            } else {
                Glide.with(context)
                        .load(R.mipmap.lx_sdk_mrtx)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(viewHolder.recommend_iv);
            }
            viewHolder.touming_iv.setVisibility(View.VISIBLE);
            viewHolder.gouxuan_iv.setVisibility(View.VISIBLE);
            viewHolder.nickname_tv.setText(recommendImages.get(position).getNickname());
        } else {
            if (!StringUtils.stringEmpty(recommendImages.get(position).getHeadImageUrl())) {
                Glide.with(context).load(recommendImages.get(position).getHeadImageUrl())
                        .bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(viewHolder.recommend_iv);
            } else {
                Glide.with(context)
                        .load(R.mipmap.lx_sdk_mrtx)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(viewHolder.recommend_iv);
            }
            viewHolder.nickname_tv.setText(recommendImages.get(position).getNickname());
            viewHolder.touming_iv.setVisibility(View.GONE);
            viewHolder.gouxuan_iv.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Views cached per inflated cell; the trailing notes name each view's role.
     */
    public class ViewHolder {
        ImageView recommend_iv;//头像
        ImageView gouxuan_iv;//钩选
        ImageView touming_iv;//透明
        TextView nickname_tv;//昵称
    }
}
