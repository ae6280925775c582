// Stand-in for the yixia recorder SDK's recording: its parts (pressed-button spans) and the files
// in its folder. The stand-in recorder captures no frames, so a part only has its times.
package com.yixia.camera.model;

import android.os.SystemClock;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;

public class MediaObject implements Serializable {
    private final String key;
    private final String outputDirectory;
    private final LinkedList<MediaPart> parts = new LinkedList<>();
    private int duration;
    public MediaThemeObject mThemeObject;

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
    }

    /** The recorded (or imported) video, the editor's input. */
    public String getOutputTempVideoPath() {
        return outputDirectory + File.separator + key + "_temp.mp4";
    }

    /** The edited video. */
    public String getOutputVideoPath() {
        return outputDirectory + File.separator + key + ".mp4";
    }

    /** The sum of the parts in ms, or the duration set for a video with no parts. */
    public int getDuration() {
        if (parts.isEmpty()) {
            return duration;
        }
        int total = 0;
        for (MediaPart part : parts) {
            total += part.getDuration();
        }
        return total;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public LinkedList<MediaPart> getMedaParts() {
        return parts;
    }

    public MediaPart getCurrentPart() {
        return parts.isEmpty() ? null : parts.getLast();
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        parts.remove(part);
        if (deleteFile) {
            part.delete();
        }
    }

    /** Deletes the parts and the folder with the videos in it. */
    public void delete() {
        for (MediaPart part : parts) {
            part.delete();
        }
        parts.clear();
        File dir = new File(outputDirectory);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    public static class MediaPart implements Serializable {
        /** Marked for deletion, shown so before it is removed. */
        public boolean remove;
        public long startTime = SystemClock.uptimeMillis();
        /** 0 while recording. */
        public long endTime;

        /** ms; a part still recording counts up to now. */
        public int getDuration() {
            return (int) ((endTime > 0 ? endTime : SystemClock.uptimeMillis()) - startTime);
        }

        /** A stand-in part has no file of its own. */
        public void delete() {
        }
    }
}
