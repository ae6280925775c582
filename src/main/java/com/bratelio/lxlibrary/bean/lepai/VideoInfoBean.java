/*
 * Describes one video by id, name, path and duration, with a thumbnail held either as a file path
 * or as a byte array. The thumpIsByte flag marks which of the two is in use. The two constructors
 * differ only in the type of the thumbnail argument.
 */
package com.bratelio.lxlibrary.bean.lepai;

/**
 * 功能：封装了相关的视频数据
 */

public class VideoInfoBean {

    /**
     * Taken exactly as passed; neither constructor sets it from the thumbnail form it received, so
     * callers keep it matched.
     */
    private boolean thumpIsByte; //是否用byte数组获取缩略图
    private byte[] thumpByte; //byte数组形式的缩略图
    /**
     * A plain int whose unit this class does not fix.
     */
    private int duration;    //视频长度
    private String videoName;//视频名字
    private String videoPath;//视频路径
    private String thumbPath; //视频缩略图路径
    private long videoId;    //视频id

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public VideoInfoBean() {
    }

    /**
     * Leaves thumpByte null. Because the two constructors differ only by String versus byte[], a
     * literal null in that position does not compile without a cast.
     */
    public VideoInfoBean(boolean thumpIsByte, int duration, String videoPath, String videoName, String thumbPath, long videoId) {
        this.thumpIsByte = thumpIsByte;
        this.duration = duration;
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.thumbPath = thumbPath;
        this.videoId = videoId;
    }

    /**
     * Leaves thumbPath null and stores the given array reference without copying it.
     */
    public VideoInfoBean(boolean thumpIsByte, int duration, String videoPath, String videoName, byte[] thumpByte, long videoId) {
        this.thumpIsByte = thumpIsByte;
        this.thumpByte = thumpByte;
        this.duration = duration;
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.videoId = videoId;
    }

    public boolean isThumpIsByte() {
        return thumpIsByte;
    }

    public void setThumpIsByte(boolean thumpIsByte) {
        this.thumpIsByte = thumpIsByte;
    }

    public byte[] getThumpByte() {
        return thumpByte;
    }

    public void setThumpByte(byte[] thumpByte) {
        this.thumpByte = thumpByte;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Leaves out both thumbnail fields and the thumpIsByte flag.
        return "VideoInfoBean{" +
                "duration=" + duration +
                ", videoName='" + videoName + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoId=" + videoId +
                '}';
    }
}
