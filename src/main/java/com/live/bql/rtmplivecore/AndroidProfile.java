/*
 * Clamps requested audio and video encoding settings to what the device's encoders report, on API
 * 21 and above. Callers fill an audioProfile or videoProfile and pass it to the matching static
 * method, which edits that same object in place. Each method walks the system codec list and takes
 * the first encoder listing the wanted MIME type. It then clamps the fields to that encoder's
 * ranges; below API 21 the profile is left unchanged.
 */
package com.live.bql.rtmplivecore;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;
import android.util.Range;

public class AndroidProfile {

    /**
     * MIME types matched against each codec's supported type list: H.264 video and AAC audio.
     */
    private static final String VIDEO_MINE_TYPE = "video/avc";
    private static final String AUDIO_MINE_TYPE = "audio/mp4a-latm";

    /**
     * Holder passed to getAudioCapabilities, which may overwrite bitrate and sample rate; the
     * channel count is only carried.
     */
    public static class audioProfile {
        public int mSampleRate = 44100;
        public int mChannel = 1;
        public int mBitrate = 32000;

        public audioProfile(int sampleRate, int channel, int bitrate) {
            mSampleRate = sampleRate;
            mChannel = channel;
            mBitrate = bitrate;
        }
    }

    /**
     * Holder passed to getVideoCapabilities; width, frame rate and bitrate may be clamped, while
     * height is used as given to look up the allowed widths.
     */
    public static class videoProfile {
        public int mWidth, mHeight, mFps;
        public int mBitRate;

        public videoProfile(int width, int height, int fps, int bitrate) {
            mFps = fps;
            mWidth = width;
            mHeight = height;
            mBitRate = bitrate;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void getVideoCapabilities(videoProfile profile) {
        // The range queries below need API 21, so older releases return without touching the
        // profile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                    MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

                    // Decoders are skipped since only encoding limits matter here.
                    if (!info.isEncoder())
                        continue;

                    String selectCodecName = null;
                    for (String type : info.getSupportedTypes()) {
                        if (type.equals(VIDEO_MINE_TYPE)) {
                            selectCodecName = info.getName();
                            break;
                        }

                    }
                    if (selectCodecName == null)
                        continue;

                    MediaCodecInfo.CodecCapabilities capabilities;
                    // A codec that lists the type but yields no capabilities ends the whole search
                    // with the profile unchanged.
                    if ((capabilities = info.getCapabilitiesForType(VIDEO_MINE_TYPE)) == null) {
                        return;
                    }
                    MediaCodecInfo.VideoCapabilities video_capabilities;
                    if ((video_capabilities = capabilities.getVideoCapabilities()) == null) {
                        continue;
                    }

                    // Width limits depend on height, so the requested height picks the range; a
                    // range of 144 to 1920 turns a requested width of 2000 into 1920. A height the
                    // encoder can't handle makes this call throw IllegalArgumentException, caught
                    // below before any field changes.
                    Range<Integer> wRange = video_capabilities.getSupportedWidthsFor(profile.mHeight);
                    if (wRange.getLower() > profile.mWidth)
                        profile.mWidth = wRange.getLower();

                    if (wRange.getUpper() < profile.mWidth)
                        profile.mWidth = wRange.getUpper();

                    Range<Integer> fpsRange = video_capabilities.getSupportedFrameRates();
                    if (fpsRange.getLower() > profile.mFps)
                        profile.mFps = fpsRange.getLower();
                    if (fpsRange.getUpper() < profile.mFps)
                        profile.mFps = fpsRange.getUpper();

                    Range<Integer> brRange = video_capabilities.getBitrateRange();
                    if (brRange.getLower() > profile.mBitRate)
                        profile.mBitRate = brRange.getLower();
                    if (brRange.getUpper() < profile.mBitRate)
                        profile.mBitRate = brRange.getUpper();

                    // Only the first matching encoder is used; later codecs are not consulted.
                    return;
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                Log.e("AndroidProfile", "getVideoCapabilities", e);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void getAudioCapabilities(audioProfile profile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {

                for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                    MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

                    if (!info.isEncoder())
                        continue;

                    String selectCodecName = null;
                    for (String type : info.getSupportedTypes()) {
                        if (type.equals(AUDIO_MINE_TYPE)) {
                            selectCodecName = info.getName();
                            break;
                        }

                    }
                    if (selectCodecName == null) {
                        continue;
                    }
                    MediaCodecInfo.CodecCapabilities capabilities;
                    if ((capabilities = info.getCapabilitiesForType(AUDIO_MINE_TYPE)) == null)
                        return;
                    MediaCodecInfo.AudioCapabilities audio_capabilities;
                    if ((audio_capabilities = capabilities.getAudioCapabilities()) == null) {
                        continue;
                    }

                    // Bitrate is clamped into the encoder's range the same way as for video.
                    Range<Integer> bitrate_range = audio_capabilities.getBitrateRange();
                    if (bitrate_range.getLower() > profile.mBitrate)
                        profile.mBitrate = bitrate_range.getLower();

                    if (bitrate_range.getUpper() < profile.mBitrate)
                        profile.mBitrate = bitrate_range.getUpper();

                    // The request is rounded down to the listed rate just below it: with rates
                    // 8000, 16000, 44100, 48000, a request of 22050 becomes 16000. A request at or
                    // above the last listed rate matches no pair and is kept.
                    int[] sample_rates = audio_capabilities.getSupportedSampleRates();
                    for (int s = 0; sample_rates != null && s < sample_rates.length - 1; s++) {
                        if (sample_rates[s] <= profile.mSampleRate && sample_rates[s + 1] > profile.mSampleRate) {
                            profile.mSampleRate = sample_rates[s];
                            return;
                        }
                    }
                    // Reached when no rates are listed or no adjacent pair brackets the request, so the sample rate stays
                    // as requested.
                    return;
                }
            } catch (IllegalStateException e) {
                // The profile keeps whatever clamping was done before the exception.
                e.printStackTrace();
            }
        }
    }
}
