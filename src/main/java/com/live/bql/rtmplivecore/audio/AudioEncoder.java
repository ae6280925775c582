/*
 * Encodes raw PCM chunks to AAC with MediaCodec and pushes the results through
 * LiveCoreNative.AACPushData. The codec is created lazily on the first fireAudio call, and a
 * configuration tag built by AudioSpecificConfig is sent once on a call where the codec exists.
 * Every such call then queues one input chunk and drains the ready output, stamping each encoded
 * frame with a timestamp from getAudioEncoderPts. fireAudio and Release both take mLock, so the
 * codec is never stopped while a chunk is being encoded.
 */
package com.live.bql.rtmplivecore.audio;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.live.bql.rtmplivecore.jni.LiveCoreNative;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioEncoder {
    private static final String MINE_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private String codecName;
    private MediaCodec mediaCodec;
    private boolean mInitialize;
    private boolean mSendConfig;
    private AudioParam mParam;
    private boolean mFirstFrame = false;
    private long mOffsetTime = 0;
    private long mBaseTime = 0;
    private long mFrameCount = 0;
    private double mFrontTime = 0;
    private int mCodecPos;

    /**
     * Shared by fireAudio and Release, which may run on the capture thread and on another thread.
     */
    private final Object mLock = new Object();

    public AudioEncoder(AudioParam param) {
        mParam = param;
        mInitialize = false;
        mSendConfig = false;
        mFrameCount = 0;
        mBaseTime = mParam.getBaseTime();
    }

    /**
     * Scans the platform codec list from index mCodecPos and returns the name of the first encoder
     * listing the MIME type, ignoring case, storing its index in mCodecPos; returns an empty
     * string when none is found.
     */
    private String selectEncoder(String mime) {
        for (int i = mCodecPos; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder())
                continue;
            String types[] = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    mCodecPos = i;
                    return codecInfo.getName();
                }
            }
        }
        Log.d("AudioEncoder", "Don't support coding format:" + mime);
        return "";
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initialize() {
        String CodecName = "";
        mCodecPos = 0;

        // After a failure the post-increment moves mCodecPos past the failed index, so the next
        // search starts after it; if the failed codec sat at index 0, the test sees 0 and the loop
        // ends.
        do {
            CodecName = selectEncoder(MINE_TYPE);
            if (CodecName.isEmpty())
                break;

            try {
                Log.d("AudioEncoder", "codecName format:" + CodecName);
                mediaCodec = MediaCodec.createByCodecName(CodecName);
                MediaFormat mfmt = MediaFormat.createAudioFormat(MINE_TYPE, mParam.getSampleRate(), mParam.getChannel());
                mfmt.setInteger(MediaFormat.KEY_BIT_RATE, mParam.getBitrate());
                mfmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                mediaCodec.configure(mfmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mediaCodec.start();
                mBaseTime = SystemClock.elapsedRealtime() - mParam.getBaseTime();
                break;
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("AudioEncoder", "initialize codecName:" + CodecName + " fail--" + e.getMessage());
            } catch (RuntimeException e) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                    mediaCodec = null;
                }
                Log.d("AudioEncoder", "initialize codecName:" + CodecName + " fail--" + e.getMessage());
            }
        } while (mCodecPos++ != 0);
    }

    /**
     * Stops and frees the codec under the lock and clears the state, so a later fireAudio creates
     * a new codec; exceptions are logged and swallowed.
     */
    public void Release() {
        try {
            synchronized (mLock) {
                if (mInitialize) {
                    if (mediaCodec != null) {
                        mediaCodec.stop();
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                    mInitialize = false;
                    mFirstFrame = false;
                    mOffsetTime = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spaces timestamps in ms on a grid of one capture chunk, frameDiff, counted from the param's
     * base time. For 44100 Hz mono, frameDiff = 2048*1000/(44100*2*1) ≈ 23.22 ms; at 1000 ms
     * elapsed curFrameCount is 43, so the first call returns (long)(43*23.22) = 998 and moves
     * mFrameCount to 44.
     */
    public long getAudioEncoderPts() {
        long ptsTime = 0;
        // Duration in ms of one 2048-byte capture buffer of 16-bit PCM
        double frameDiff = ((2048 * 1000.0f) / (mParam.getSampleRate() * 2 * mParam.getChannel()));
        double curTime = SystemClock.elapsedRealtime() - mParam.getBaseTime();
        long curFrameCount = (long)(curTime / frameDiff);

        // A zero count marks the first call, which seeds the counter from the clock.
        if (mFrameCount == 0) {
            mFrameCount = curFrameCount;
            mFrontTime = SystemClock.elapsedRealtime() - mParam.getBaseTime();
        }

        if (curFrameCount == mFrameCount) {
            ptsTime = (long)(mFrameCount * frameDiff);
            mFrontTime = curTime;
            mFrameCount++;
        } else if (curFrameCount < mFrameCount) {
            ptsTime = (long)((mFrameCount * frameDiff) - (frameDiff / 2));
            mFrontTime = SystemClock.elapsedRealtime() - mParam.getBaseTime();
        } else {
            // Resynchronise to the clock's frame when more than three frames or less than one
            // frame passed since the previous stamp; otherwise keep the counter's slot so stamps
            // stay evenly spaced.
            if((curTime - mFrontTime) > (3 * frameDiff) ||
                (curTime - mFrontTime) < frameDiff) {
                ptsTime = (long)(curFrameCount * frameDiff);
                mFrontTime = curTime;
                mFrameCount = curFrameCount;
            } else {
                ptsTime = (long)(mFrameCount * frameDiff);
                mFrontTime = (frameDiff * mFrameCount);
            }
            mFrameCount++;
        }
        return ptsTime;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void fireAudio(byte[] data, int size) {
        try {
            synchronized (mLock) {
                // mInitialize is set even when no encoder could be created, so creation is tried
                // once until Release; with mediaCodec null every chunk is then dropped.
                if (!mInitialize) {
                    initialize();
                    mInitialize = true;
                }

                if (mediaCodec != null) {

                    ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                    ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

                    // Waits up to 100 ms, since MediaCodec timeouts are in microseconds; if no
                    // input buffer frees up, this chunk is dropped.
                    int inputBufferIndex = mediaCodec.dequeueInputBuffer(100000);
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        inputBuffer.put(data, 0, size);
                        // The codec's time is only checked for being nonzero below; the pushed
                        // timestamp comes from getAudioEncoderPts.
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, size,
                                System.nanoTime(), 0);
                    }

                    //Get output buffer index
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo,100000);
                    // The configuration tag goes out once, before any encoded frame is pushed,
                    // even if no output is ready yet.
                    if (!mSendConfig) {
                        AudioTag mTag = AudioSpecificConfig.getTag(2, mParam.getSampleRate(), mParam.getChannel());
                        ByteBuffer configBuffer = ByteBuffer.allocateDirect(12);
                        configBuffer.put(mTag.getData(), 0, mTag.getData().length);
                        LiveCoreNative.AACPushData(configBuffer, mTag.getData().length, 10);
                        Log.d("AudioEncoder","rtmp audio info size:" + mTag.getData().length);
                        mSendConfig = true;
                    }

                    // A negative index, whether a timeout or a codec status code, ends draining
                    // for this call; later dequeues wait only 10 ms.
                    while (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        // Frames with a zero codec time are released without being pushed.
                        if (bufferInfo.presentationTimeUs != 0) {

                            long audiopts = getAudioEncoderPts();

                            // Sets the buffer's position to the frame's start within the codec
                            // buffer before it is pushed with the frame's size.
                            outputBuffer.position(bufferInfo.offset);
                            LiveCoreNative.AACPushData(outputBuffer, bufferInfo.size, audiopts);
                        } else {
                            Log.d("AudioEncoder","presentationTimeUs == 0");
                        }
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                        outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AudioEncoder", "audio fireAudio error", e);
            e.printStackTrace();
        }
    }
}
