/*
 * Shows a list of users with nickname, circular avatar and rank badge. Rows are reused through a
 * ViewHolder kept in the view tag. The adapter has no click handling and does not change the list.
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
import com.bumptech.glide.util.Util;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GrabbleCorrelationUserAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes to it appear after the caller calls
     * notifyDataSetChanged.
     */
    private List<ListUser> grabbleList;
    private Context context;

    public GrabbleCorrelationUserAdapter(Context context, List<ListUser> grabbleList) {
        this.context = context;
        this.grabbleList = grabbleList;
    }

    @Override
    public int getCount() {
        return grabbleList.size();
    }

    @Override
    public Object getItem(int position) {
        return grabbleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A null convertView means no row can be reused, so the layout is inflated and its child
        // views are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_grabble_correlation_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every bind so a recycled row never shows the previous user's name.
        holder.name.setText(grabbleList.get(position).getNickname());
        // The avatar loads only when the URL is set and Util.isOnMainThread() returns true. Otherwise the image
        // view shows the default avatar.
        if (grabbleList.get(position).getHeadImageUrl() != null && Util.isOnMainThread()) {
            Glide.with(context).load(grabbleList.get(position).getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        } else {
            // Glide.clear is also called only on the main thread. It cancels a pending load from
            // the row's earlier use so that load cannot overwrite the default avatar.
            if (Util.isOnMainThread()) {
                Glide.clear(holder.iv_head);
            }
            // The default avatar is set on every thread, so this branch always replaces the old
            // image.
            holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        }
        // A null role clears iv_grade. Otherwise CommonalityBL.setHeadRank sets it from
        // the role.
        if (grabbleList.get(position).getRole() != null) {
            CommonalityBL.setHeadRank(grabbleList.get(position).getRole(), holder.iv_grade);
        } else {
            holder.iv_grade.setImageDrawable(null);
        }
        return convertView;
    }

    //存放控件
    private static class ViewHolder {
        ImageView iv_head;
        ImageView iv_grade;
        TextView name;
        RelativeLayout rl_head_img;
    }
}
