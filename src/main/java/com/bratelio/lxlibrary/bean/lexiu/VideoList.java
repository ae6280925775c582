/*
 * Feed entry for one video: URLs, text, timing, uploader profile, cover size and counters, plus
 * three Boolean state flags. Cover size, like count and the follow and like flags have setters, so
 * those can change in place while the other fields keep their first values. The flags are Boolean
 * objects, so each can be null as well as true or false.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class VideoList {

    private String videoID;
    private String videoURL;
    private String imageURL;
    private String videoDescription;
    private String videoTime;
    private String topTime;
    private String userID;
    private String nickname;
    private String headImageUrl;
    private String role;
    /**
     * sex is an int here but a String in VideoDetail.HotVideo.
     */
    private int sex;
    private String coverImgWidth;
    private String coverImgHeight;
    private int likeCount;
    /**
     * commentNumber and videoPlayNumber are Strings here but longs in VideoDetail.HotVideo, so
     * moving values between the two needs parsing or formatting.
     */
    private String commentNumber;
    private String rewardCount;
    private String videoPlayNumber;
    /**
     * Boolean, not boolean, so getIsFollow and the other flag getters can return null. Unboxing a
     * null, as in an if test or with !, throws NullPointerException, whereas
     * Boolean.TRUE.equals(getIsFollow()) simply yields false.
     */
    private Boolean isFollow;
    private Boolean isLike;
    private Boolean videoCollection;

    public String getVideoID() {
        return videoID;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getTopTime() {
        return topTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public String getCoverImgWidth() {
        return coverImgWidth;
    }

    public void setCoverImgWidth(String coverImgWidth) {
        this.coverImgWidth = coverImgWidth;
    }

    public String getCoverImgHeight() {
        return coverImgHeight;
    }

    public void setCoverImgHeight(String coverImgHeight) {
        this.coverImgHeight = coverImgHeight;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getVideoPlayNumber() {
        return videoPlayNumber;
    }

    public Boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public Boolean getVideoCollection() {
        return videoCollection;
    }
}
