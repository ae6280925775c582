/*
 * Fills a row of comment thumbnails from image paths: setData clears old views and adds one 62dp
 * square image per path, each wrapped in a LinearLayout and loaded through Glide from the full
 * URL. Each image stores its list position as a tag, and onClick hands the tapped view and that
 * position to the listener.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.DensityUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

/**
 * 评论图片行
 */

public class CommentsImageLayout extends FlowLayout implements View.OnClickListener {
    /**
     * While null, taps on images are ignored.
     */
    private OnItemClickListener itemClickListener;

    public CommentsImageLayout(Context context) {
        this(context, null);
        
    }

    public CommentsImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        
    }

    public CommentsImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(List<String> urls) {
        removeAllViews();
        // A null list throws NullPointerException at size(); an empty list leaves the layout
        // empty.
        for (int i = 0; i < urls.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setId(urls.get(i).hashCode());
            // onClick reads this position tag, not the id from hashCode; duplicate paths give
            // duplicate ids.
            view.setTag(R.string.app_name, i);
            view.setOnClickListener(this);
            LinearLayout ll_parent = new LinearLayout(context);
            int width = DensityUtils.dp2px(context, 62);
            LinearLayout.LayoutParams ll_params = new LinearLayout
                    .LayoutParams(width, width);
            ll_parent.setLayoutParams(ll_params);
            ll_params.setMargins(0, 0, DensityUtils.dp2px(context, 5), 0);
            ll_parent.addView(view);
            // The same params object sizes the image at 62dp square with a 5dp right margin; the
            // wrapper's own params are replaced by the WRAP_CONTENT params passed to addView
            // below.
            view.setLayoutParams(ll_params);
            // Decodes at the view size; both the placeholder and the error image are the default
            // goods image.
            Glide.with(getContext()).load(Utils.toFullImageUrl(urls.get(i))).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.goods_img_default).error
                    (R.drawable.goods_img_default).override(width, width).into(view);
            addView(ll_parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
    
    
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.string.app_name);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
