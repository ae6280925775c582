/*
 * Holds one static reference to the current player so other code can reach it and pause it.
 */
package com.bratelio.lxlibrary.video;

/**
 * 记录当前占用 JCMediaManager 的播放器（同一时间只有一个）。
 */
public class JCVideoPlayerManager {

    private static JCVideoPlayer first;

    public static JCVideoPlayer getFirst() {
        return first;
    }

    /**
     * Overwrites the previous player; null clears the slot.
     */
    public static void setFirst(JCVideoPlayer player) {
        first = player;
    }

    /** 暂停当前播放器 */
    public static void pauseVideo() {
        if (first != null) {
            first.pauseVideo();
        }
    }
}
