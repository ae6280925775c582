/*
 * Feeds one page of an emotion grid. Each name in the list becomes an image cell, and one extra
 * cell at the end shows the delete icon.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;

import java.util.List;

/**
 * One page of emotions; the last cell is the delete key.
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames) {
        this.context = context;
        this.emotionNames = emotionNames;
    }

    @Override
    public int getCount() {
        // One more than the names for the delete cell. For example, 20 names give 21 cells, and
        // position 20 is the delete key.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter returns is an ImageView, so a recycled convertView can be cast
        // back and reused.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // getCount() - 1 equals emotionNames.size(), the first position past the real names.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.zlb_sdk_emotion_delete);
        } else {
            // EmotionUtils.getImgByName turns the stored name into the drawable resource that is
            // shown.
            imageView.setImageResource(EmotionUtils.getImgByName(emotionNames.get(position)));
        }
        return imageView;
    }
}
