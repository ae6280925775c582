/*
 * Lists the device's external-storage videos that last at least three seconds, and attaches each
 * one's thumbnail file path when the media store has one. queryData walks the video table once.
 * For each row it runs a second query on the thumbnail table, keyed by the video id. The static
 * flag is shared by every instance and decides whether rows are collected at all.
 */
package com.bratelio.lxlibrary.biz;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.bratelio.lxlibrary.bean.lepai.VideoInfoBean;
import com.bratelio.lxlibrary.biz.connector.ILeadInVideoBiz;
import com.bratelio.lxlibrary.common.utils.LogUtils;

import java.util.ArrayList;

public class LeadInVideoBiz implements ILeadInVideoBiz {


    public LeadInVideoBiz() {
    }

    /**
     * Read on every row inside queryData. While it is false the loop still steps through every row
     * but adds nothing, so the call returns an empty list rather than null.
     */
    public static boolean flag;

    @Override
    public ArrayList<VideoInfoBean> queryData(Context context) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        LogUtils.d("cxb", "queryData  开始查找数据 resolver= " + resolver);
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID}, null, null, null);
        ArrayList<VideoInfoBean> infoBean = new ArrayList<>();
        LogUtils.d("cxb", "cursor = " + cursor);
        // A null cursor gives null, not an empty list, so callers must check for both.
        if (cursor == null) {
            return null;
        }

        while (cursor.moveToNext()) {
            if (flag) {
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String[] proj = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                // One extra query per video row, issued before the duration check, so short videos
                // are looked up too. The id is bound as a string selection argument.
                Cursor thumbCursor = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{id + ""}, null);
                LogUtils.d("cxb", "发现一个视频 - VIDEO_ID = " + title + ",thumbCursor = " + thumbCursor);
                // Duration is in milliseconds. A 2999 ms clip is skipped and a 3000 ms clip is
                // kept.
                if (duration >= 3000) {//只有时长不少于3秒的才添加进来
                    //判断该视频是否有缩略图
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                        LogUtils.d("cxb", "发现一个缩略图 - thumbPath = " + thumbPath);
                        infoBean.add(new VideoInfoBean(false, duration, path, title, thumbPath, id));
                    } else {
                        // The leading true marks a video without a thumbnail, and its thumbnail
                        // path is left empty.
                        infoBean.add(new VideoInfoBean(true, duration, path, title, "", id));
                    }
                }
                // Closed whether or not the video was added, because the thumbnail query ran for
                // every row.
                if (thumbCursor != null) {
                    thumbCursor.close();
                }
            }
        }
        Log.d("cxb", "queryData() :" + infoBean);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return infoBean;

    }

}
