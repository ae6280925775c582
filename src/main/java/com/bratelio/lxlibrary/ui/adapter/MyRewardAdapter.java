/*
 * Feeds a ListView with Reward rows: each getView call inflates or reuses a row, caches its child
 * views in a Holder stored as the view's tag, then fills in the nickname, the reward amount, a
 * relative time text and two Glide-loaded images. The list given to the constructor is kept by
 * reference, so getCount and getItem read whatever that list holds at the moment the ListView
 * asks.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.Reward;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyRewardAdapter extends BaseAdapter {
    private List<Reward> giftList;
    private Context context;
    public MyRewardAdapter(Context context,List<Reward> list){
        this.giftList = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null convertView means no recycled row is available, so the children are looked up
        // once here and kept in the Holder for later reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.lx_sdk_activity_mine_gift_itme, null);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_head= (ImageView) convertView.findViewById(R.id.iv_head);
            holder.layout_message= (LinearLayout) convertView.findViewById(R.id.layout_message);
            holder.iv_video= (ImageView) convertView.findViewById(R.id.iv_video);
            holder.tv_hin = (TextView) convertView.findViewById(R.id.tv_hin);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv_name.setText(giftList.get(position).getNickname());
        // The amount gets a fixed suffix, e.g. a reward of 5 shows as "5爱星".
        holder.tv_hin.setText(giftList.get(position).getReward()+"爱星");
        //时间设置和处理
        String timeText = giftList.get(position).getVideoTime();
        // videoTime must match this exact pattern; only ParseException is caught, and on a
        // mismatch date stays null and is passed to DateUtils as is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date =null;
        try {
            date = simpleDateFormat.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_time.setText(DateUtils.getTimeFormatText(date));
        //头像设置
        if(!StringUtils.stringEmpty(giftList.get(position).getHeadImageUrl())){
            Glide.with(context).load(giftList.get(position).getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        }else{
            // The default avatar also goes through Glide, so it gets the same circle crop and
            // replaces any earlier request on this recycled ImageView.
            Glide.with(context).load(Integer.valueOf(R.mipmap.lx_sdk_mrtx)).bitmapTransform(new CropCircleTransformation(context)).into(holder.iv_head);
        }
        //视频设置
        if(giftList.get(position).getImageURL()!=null){
            Glide.with(context).load(giftList.get(position).getImageURL()).placeholder(R.mipmap.lx_sdk_failure).error(R.mipmap.lx_sdk_failure).into(holder.iv_video);
        }else{
            Glide.with(context).load(Integer.valueOf(R.mipmap.lx_sdk_failure)).into(holder.iv_video);
        }
        return convertView;
    }
    /**
     * Per-row cache of child views, set as the row's tag when the row is first inflated.
     */
    class Holder {
        TextView tv_name;
        TextView tv_time;
        ImageView iv_head;
        LinearLayout layout_message;
        ImageView iv_video,iv_vip;
        TextView tv_hin;
    }
}
