/*
 * Copies compressed samples from an extractor into a muxer without decoding. First every track is
 * added to the muxer and the buffer is sized; then each track is seeked once to find the earliest
 * keyframe time as a shared base. Only after that is the muxer started and the tracks copied one
 * after another, times shifted by the base, because MediaMuxer accepts no new tracks after
 * start().
 */
package com.bratelio.lxlibrary.common.utils.lepai;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频剪切：不重新编码，按秒截取 [startSecond, stopSecond) 的音视频轨写成新的 mp4
 */
public class ClipUtil {

    public static void clipVideo(String srcPath, int startSecond, int stopSecond, String outPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(srcPath);
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int trackCount = extractor.getTrackCount();
        int[] outTracks = new int[trackCount];
        // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any track declares, so one
        // buffer fits every sample.
        int bufferSize = 1024 * 1024;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            outTracks[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
        }
        long startUs = startSecond * 1000000L, stopUs = stopSecond * 1000000L;
        // 各轨都从 startUs 之前最近的关键帧起剪，时间戳以其中最早的一帧为 0
        long baseUs = startUs;
        for (int i = 0; i < trackCount; i++) {
            extractor.selectTrack(i);
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // e.g. start 3 s, video keyframe at 2.0 s and audio at 2.99 s give baseUs 2,000,000,
            // so video begins at 0 and audio at 990,000.
            baseUs = Math.min(baseUs, extractor.getSampleTime());
            extractor.unselectTrack(i);
        }
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        muxer.start();
        try {
            for (int i = 0; i < trackCount; i++) {
                extractor.selectTrack(i);
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Stops at the end of the track, where readSampleData returns -1, or at the first
                // sample at or past stopUs; only track i is selected, so samples come from it
                // alone.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() < stopUs) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime() - baseUs;
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(outTracks[i], buffer, info);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
        } finally {
            // Runs even when writing throws, so both muxer and extractor are released.
            muxer.stop();
            muxer.release();
            extractor.release();
        }
    }
}
