package com.live.bql.rtmplivecore.video;

/**
 * Video encoder settings handed to the renderer when pushing starts.
 */
public class EncoderConfig {

    public final int mWidth;
    public final int mHeight;
    public final int mFps;
    public final int mBitrate;
    public final long mBaseTime;

    public EncoderConfig(int width, int height, int fps, int bitrate, long baseTime) {
        mWidth = width;
        mHeight = height;
        mFps = fps;
        mBitrate = bitrate;
        mBaseTime = baseTime;
    }
}
