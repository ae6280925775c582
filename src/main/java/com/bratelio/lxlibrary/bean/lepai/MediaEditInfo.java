/*
 * Carries the settings for one video edit run: input and output paths, a cut range, a filter id
 * with its range, a music track with its range and rate, a speed range with a play speed, and an
 * audio-off flag. It only stores values. The no-argument constructor keeps the field defaults, and
 * the long constructor sets every field except isCloseAudio.
 */
package com.bratelio.lxlibrary.bean.lepai;

/**
 * 功能：视频剪切FFMPEG所需要的参数类
 */

public class MediaEditInfo {

    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String inputPath;//输入视频路径
    String outputPath;//输出视频路径
    /**
     * Each start and stop pair is two plain ints with no check, so a stop below its start is kept
     * exactly as given.
     */
    int startCutTime;//剪切视频的开始时间
    int stopCutTime;//剪切视频的结束时间

    /**
     * The default of 71 applies only after the no-argument constructor; the long constructor
     * replaces it with its argument.
     */
    int filterId = 71;//滤镜id
    int filterStartTime;
    int filterStopTime;

    /**
     * Starts as an empty string, but the long constructor stores whatever it is given, including
     * null.
     */
    String musicPath = "";//音乐路径
    int startMusicTime;
    int stopMusicTime;
    int musicRate;//音频倍率

    int startSpeedTime;
    int stopSpeedTime;

    /**
     * Defaults to false; no constructor takes it, so only setIsCloseAudio changes it.
     */
    boolean isCloseAudio = false;
    int playSpeed = 1;

    public MediaEditInfo() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order, skipping isCloseAudio, with
     * playSpeed last. For example, new MediaEditInfo(in, out, 0, 10, 71, 0, 10, "", 0, 0, 1, 0, 0,
     * 1) keeps filterId, musicPath and playSpeed equal to the no-argument defaults.
     */
    public MediaEditInfo(String inputPath, String outputPath, int startCutTime, int stopCutTime, int filterId, int filterStartTime, int filterStopTime, String musicPath, int startMusicTime, int stopMusicTime, int musicRate, int startSpeedTime, int stopSpeedTime, int playSpeed) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startCutTime = startCutTime;
        this.stopCutTime = stopCutTime;
        this.filterId = filterId;
        this.filterStartTime = filterStartTime;
        this.filterStopTime = filterStopTime;
        this.musicPath = musicPath;
        this.startMusicTime = startMusicTime;
        this.stopMusicTime = stopMusicTime;
        this.musicRate = musicRate;
        this.startSpeedTime = startSpeedTime;
        this.stopSpeedTime = stopSpeedTime;
        this.playSpeed = playSpeed;
    }

    public boolean isCloseAudio() {
        return isCloseAudio;
    }

    public void setIsCloseAudio(boolean closeAudio) {
        isCloseAudio = closeAudio;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterStartTime() {
        return filterStartTime;
    }

    public void setFilterStartTime(int filterStartTime) {
        this.filterStartTime = filterStartTime;
    }

    public int getFilterStopTime() {
        return filterStopTime;
    }

    public void setFilterStopTime(int filterStopTime) {
        this.filterStopTime = filterStopTime;
    }

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public int getStartCutTime() {
        return startCutTime;
    }

    public void setStartCutTime(int startCutTime) {
        this.startCutTime = startCutTime;
    }

    public int getStopCutTime() {
        return stopCutTime;
    }

    public void setStopCutTime(int stopCutTime) {
        this.stopCutTime = stopCutTime;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getStartMusicTime() {
        return startMusicTime;
    }

    public void setStartMusicTime(int startMusicTime) {
        this.startMusicTime = startMusicTime;
    }

    public int getStopMusicTime() {
        return stopMusicTime;
    }

    public void setStopMusicTime(int stopMusicTime) {
        this.stopMusicTime = stopMusicTime;
    }

    public int getMusicRate() {
        return musicRate;
    }

    public void setMusicRate(int musicRate) {
        this.musicRate = musicRate;
    }

    public int getStartSpeedTime() {
        return startSpeedTime;
    }

    public void setStartSpeedTime(int startSpeedTime) {
        this.startSpeedTime = startSpeedTime;
    }

    public int getStopSpeedTime() {
        return stopSpeedTime;
    }

    public void setStopSpeedTime(int stopSpeedTime) {
        this.stopSpeedTime = stopSpeedTime;
    }

    @Override
    public String toString() {
        // Lists every field except isCloseAudio, so the audio-off flag does not appear in this
        // text.
        return "MediaEditInfo{" +
                "inputPath='" + inputPath + '\'' +
                ", outputPath='" + outputPath + '\'' +
                ", startCutTime=" + startCutTime +
                ", stopCutTime=" + stopCutTime +
                ", filterId=" + filterId +
                ", filterStartTime=" + filterStartTime +
                ", filterStopTime=" + filterStopTime +
                ", musicPath='" + musicPath + '\'' +
                ", startMusicTime=" + startMusicTime +
                ", stopMusicTime=" + stopMusicTime +
                ", musicRate=" + musicRate +
                ", startSpeedTime=" + startSpeedTime +
                ", stopSpeedTime=" + stopSpeedTime +
                ", playSpeed=" + playSpeed +
                '}';
    }
}
