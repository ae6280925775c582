/*
 * Backs the photo grid with square tiles, each a quarter of the screen width less a small margin.
 * It shows a camera icon for the marker tile and loads every other PhotoInfo path through
 * GlideUtil with a square default icon. The list is held by reference, so the owner's changes
 * appear after notifyDataSetChanged.
 */
package com.bratelio.leyaoxiu2.live.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;

import java.util.List;

/**
 * Describe: 图片展示adapter
 */

public class ImageItemAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoInfo> data;
    /**
     * Static, so the most recently built adapter sets the size that every ImageViewHolder uses.
     */
    private static int width;

    public ImageItemAdapter(Context context, List<PhotoInfo> data) {
        this.context = context;
        this.data = data;
        int screenWidth = DeviceUtils.getScreenWidth(context);
        // Example: a 1080 px wide screen where 6 dp is 18 px gives (1080 - 18) / 4 = 265 px per
        // side, using integer division.
        width = (screenWidth - DeviceUtils.dip2px(context,6)) / 4;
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
        ImageViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; its holder is stored in the
        // tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_listitem_photo_image_item, null);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        PhotoInfo photoInfo = data.get(position);
        // Every bind sets an image, so a recycled tile never shows the previous photo or icon.
        if (photoInfo.getPhotoPath().equals("zlb.camera")){
            holder.iv_image.setImageResource(R.mipmap.ic_take_phone);
        }else{
            GlideUtil.displayDefaultImg(context, photoInfo.getPhotoPath(), holder.iv_image, R.mipmap.live_default_squ_icon,R.mipmap.live_default_squ_icon);
        }
        return convertView;
    }

    public static class ImageViewHolder {
        ImageView iv_image;

        public ImageViewHolder(View convertView) {
            // The square size is set on the row root here because it was inflated without a
            // parent.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
        }
    }
}
