/*
 * Describes one music track by duration, name and URL, all fixed at construction, plus a checked
 * flag and a start time that can change.
 */
package com.bratelio.lxlibrary.bean.lepai;

public class MusicInfoBean {

    private int duration;
    private String musicName;
    private String musicUrl;
    private boolean checked;
    /**
     * Not a constructor argument, so it starts at 0 until setStartTime is called.
     */
    private int startTime;

    public int getDuration() {
        return duration;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * The three identity fields have no setters, so the values passed here are final for the
     * object's life.
     */
    public MusicInfoBean(int duration, String musicName, String musicUrl, boolean checked) {
        this.duration = duration;
        this.musicName = musicName;
        this.musicUrl = musicUrl;
        this.checked = checked;
    }
}
