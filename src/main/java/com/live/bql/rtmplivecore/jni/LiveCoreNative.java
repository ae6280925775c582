/*
 * Connects Java to the native RTMP push library. Static native methods pass the audio settings,
 * video settings, live type, URL and AAC frames down to it. The native side reports each
 * session-state change as an int through RtmpStateCallBack, which turns it into a VCSessionState
 * and forwards it to LiveStreamContext.
 */
package com.live.bql.rtmplivecore.jni;

import com.live.bql.rtmplivecore.api.LiveStreamContext;

import java.nio.ByteBuffer;

/**
 * JNI of the RTMP push core (library "RtmpPushCore"). The native side calls back
 * RtmpStateCallBack with a VCSessionState ordinal.
 */
public class LiveCoreNative {

    static {
        // Runs once, when the class is first used, so the library is loaded before any native
        // method can be called; if the library is missing, class initialization fails.
        System.loadLibrary("RtmpPushCore");
    }

    public static native void SetAudioParam(int channels, int sampleRate);

    public static native void SetVideoParam(int width, int height, int fps, int bitrate);

    public static native void SetLiveType(int type);

    public static native int StartPushing(String url);

    public static native void StopPushing();

    public static native void AACPushData(ByteBuffer data, int size, long pts);

    /**
     * The native ints are ordinals of this enum, so inserting or reordering constants changes what
     * each int means.
     */
    public enum VCSessionState {
        VCSessionStateNone,
        VCSessionStatePreviewStarted,
        VCSessionStateStarting,
        VCSessionStateStarted,
        VCSessionStateEnded,
        VCSessionStateError,
        VCSessionStateNetworkBad,
    }

    /**
     * Example: 3 becomes VCSessionStateStarted. Any value outside 0..6 throws inside the try, is
     * printed, and no state is forwarded.
     */
    public void RtmpStateCallBack(int nSessionState) {
        try {
            // The native int indexes declaration order.
            VCSessionState state = VCSessionState.values()[nSessionState];
            LiveStreamContext.getInstance().OnPushCoreStateCallBack(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
