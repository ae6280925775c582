// Stand-in for the yixia video editor's JNI bridge (FFmpeg filters and encoder, a renderer). It
// needs no native library; encoding is always finished (progress 100) and reports no duration.
package com.yixia.videoeditor.adapter;

public class UtilityAdapter {
    private static OnNativeListener listener;

    public interface OnNativeListener {
        void ndkNotify(int value1, int value2);
    }

    public static void loadSo() {
    }

    public static void initFilterParser() {
    }

    public static void freeFilterParser() {
    }

    /** 4: encoding progress in percent, 5: duration of the encoded video in ms. */
    public static int FilterParserInfo(int mode) {
        return mode == 4 ? 100 : 0;
    }

    public static void registerNativeListener(OnNativeListener nativeListener) {
        listener = nativeListener;
    }
}
