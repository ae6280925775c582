/*
 * Opens the video topic list and video detail screens. Each time it first asks ActivityManager to
 * finish any running instance of the target activity, so a fresh one opens with the new extras.
 */
package com.alnolin.discover.ui.base;

import android.content.Context;
import android.content.Intent;

import com.alnolin.discover.app.ActivityManager;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.video.activity.VideoDetailActivity;
import com.alnolin.discover.ui.video.activity.VideoTopicListActivity;

/**
 * 跳转到一些通用的界面
 */

public class DiscoverActivityUtil {

    /**
     * 视频专题列表
     */
    public static void startDiscoverTopicListActivity(Context mContext, Integer topicId, String title_name) {
        ActivityManager.finishActivity(VideoTopicListActivity.class);
        Intent intent = new Intent(mContext, VideoTopicListActivity.class);
        intent.putExtra("title_name", title_name);
        // Java picks putExtra(String, Serializable) for a boxed Integer, so a null id is stored as
        // null rather than unboxed.
        intent.putExtra("topicId", topicId);
        mContext.startActivity(intent);
    }

    /**
     * 视频频道列表
     */
    public static void startDiscoverChannelListActivity(Context mContext, Integer channelId, String title_name) {
        // Topic and channel lists open the same VideoTopicListActivity and differ only in whether
        // the id goes under topicId or channelId.
        ActivityManager.finishActivity(VideoTopicListActivity.class);
        Intent intent = new Intent(mContext, VideoTopicListActivity.class);
        intent.putExtra("title_name", title_name);
        intent.putExtra("channelId", channelId);
        mContext.startActivity(intent);
    }

    public static void startVideoDetail(Context mContext, VodVideoInfo vodVideoInfo) {
        ActivityManager.finishActivity(VideoDetailActivity.class);
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("VideoInfo", vodVideoInfo);
        mContext.startActivity(intent);
    }

    public static void startVideoDetail(Context mContext, Long videoId) {
        ActivityManager.finishActivity(VideoDetailActivity.class);
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        // As with topicId, the Long goes in as a Serializable extra.
        intent.putExtra("videoId", videoId);
        mContext.startActivity(intent);
    }

}
