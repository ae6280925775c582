/*
 * Shows local videos as a grid of square cells, each with a thumbnail and its duration as minutes
 * and seconds. The adapter works directly on the list passed to its constructor; setList refills
 * that same list and getList exposes it. getView recycles a ViewHolder through the row tag and
 * sizes the cell to a third of the screen width. It then formats the duration with parse and has
 * Glide load the thumbnail from either the video file or a separate thumbnail file.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lepai.VideoInfoBean;
import com.bratelio.lxlibrary.common.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地获取视频
 */

public class LeadInVideoGrideAdapter extends BaseAdapter {

    private final ArrayList<VideoInfoBean> mGrideList;
    private final Context mContext;

    /**
     * Clears and refills the shared list without sending a change notification; passing the
     * adapter's own list leaves it empty, because clear runs before addAll.
     */
    public void setList(ArrayList<VideoInfoBean> list){
        this.mGrideList.clear();
        this.mGrideList.addAll(list);
    }

    public ArrayList<VideoInfoBean> getList(){
        return mGrideList;
    }

    /**
     * Keeps the caller's list object itself, so outside changes to it show up on the next redraw.
     */
    public LeadInVideoGrideAdapter(Context context, ArrayList<VideoInfoBean> list) {
        this.mContext = context;
        this.mGrideList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mGrideList!=null?mGrideList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // No item lookup is offered here; entries are reached through getList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //复用
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            //给view创建来自身的条目布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lx_sdk_item_lead_in_video,parent,false);

            holder.item_lead_in_video_iv_thumbnail = (ImageView) convertView.findViewById(R.id.item_lead_in_video_iv_thumbnail);
            holder.item_lead_in_video_tv_duration = (TextView) convertView.findViewById(R.id.item_lead_in_video_tv_duration);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        //条目宽高为屏幕宽度的三分之一
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(mContext) / 3;
        layoutParams.height = DensityUtils.getScreenWidth(mContext) / 3;
        convertView.setLayoutParams(layoutParams);

        VideoInfoBean videoInfoBean = mGrideList.get(position);
        // The duration is in milliseconds, and integer division drops the remainder, so 65900
        // becomes 65 seconds.
        int duration = videoInfoBean.getDuration()/1000;
        String timer = parse(duration);
        holder.item_lead_in_video_tv_duration.setText(timer);
        //缩略图可能取自视频文件,也可能取自缩略图文件
        boolean thumpIsByte = videoInfoBean.isThumpIsByte();
        // Glide is given the application context, so these loads are not tied to the lifecycle of
        // the hosting screen.
        if (thumpIsByte) {
                //视频文件
            Glide.with(LeXiuApplication.getContext()).load(Uri.fromFile(new File(videoInfoBean.getVideoPath()))).placeholder(R.mipmap.lx_sdk_failure).into(holder.item_lead_in_video_iv_thumbnail);
            }else {
                //缩略图文件
            Glide.with(LeXiuApplication.getContext()).load(new File(videoInfoBean.getThumbPath())).placeholder(R.mipmap.lx_sdk_failure).into(holder.item_lead_in_video_iv_thumbnail);
            }
        return convertView;
    }


    // 秒数格式化为 分:秒,不含小时
    private String parse(int second) {
        // Minutes wrap at 60 and hours are dropped: 3725 seconds gives 62 % 60 = 2 minutes and 5
        // seconds, shown as "02:05".
        int d = second / 60 % 60;
        int s = second % 60;
        String dStr = String.valueOf(d);
        if (dStr.length()==1)  dStr = "0" + dStr;
        String sStr = String.valueOf(s);
        if (sStr.length()==1)  sStr = "0" + sStr;
        return dStr + ":" + sStr;
    }

    private static class ViewHolder{
        public ViewHolder(ImageView item_lead_in_video_iv_thumbnail, TextView item_lead_in_video_tv_duration) {
            this.item_lead_in_video_iv_thumbnail = item_lead_in_video_iv_thumbnail;
            this.item_lead_in_video_tv_duration = item_lead_in_video_tv_duration;
        }

        public ViewHolder() {
        }

        ImageView item_lead_in_video_iv_thumbnail;
        TextView item_lead_in_video_tv_duration;
    }

}
