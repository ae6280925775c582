/*
 * Holds the capture and encoding settings passed to AudioController and AudioEncoder, defaulting
 * to 44100 Hz, one channel, 32000 bps and a base time of 0; the base time can only be set through
 * the four-argument constructor.
 */
package com.live.bql.rtmplivecore.audio;

public class AudioParam {
    private int mSampleRate = 44100;
    private int mChannel = 1;
    private int mBitrate = 32*1000;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime clock that the encoder subtracts to get the
     * origin of its timestamps.
     */
    private long mBaseTime = 0;

    public AudioParam() {

    }

    public AudioParam(int mSampleRate, int mChannel, int mBitrate, long mBaseTime) {
        this.mSampleRate = mSampleRate;
        this.mChannel = mChannel;
        this.mBitrate = mBitrate;
        this.mBaseTime = mBaseTime;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int mSampleRate) {
        this.mSampleRate = mSampleRate;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    public void setBitrate(int mBitrate) {
        this.mBitrate = mBitrate;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public long getBaseTime() {
        return mBaseTime;
    }
}
