/*
 * Holds one video in a topic listing along with its author's profile fields, counts and per-viewer
 * flags, through plain getters and setters that store and return values unchanged. Like, comment
 * and reward counts are ints and videoTime is a long, while play count and cover size stay text,
 * so callers must format or parse each kind differently.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class TopicVideoList {

    /**
     * Cover width and height arrive as text, so code that sizes a thumbnail from them must parse
     * them and cope with null or non-numeric values.
     */
    private String coverImgWidth;

    private String coverImgHeight;

    private String videoDescription;//视频描述

    private String imageURL;//封面缩略图
    private String videoID;//视频ID

    private String userID;

    private String nickname;

    /**
     * The capitalised field is reached through getRecommendValue and setRecommendValue. The setter
     * assigns it without this because the parameter name differs.
     */
    private String RecommendValue;

    private String headImageUrl;

    /**
     * Primitive counts default to 0, so a missing count and a real zero look the same.
     */
    private int likeCount;

    /**
     * videoCollection, isFollow and isLike are Boolean wrappers that stay null until set. Unboxing
     * a null one into a boolean throws NullPointerException, so test for null first.
     */
    private Boolean videoCollection;

    private String role;

    private Boolean isFollow;

    private String videoPlayNumber;

    private int commentNumber;

    private Boolean isLike;

    private int rewardCount;

    /**
     * Stored as a long, and this class fixes no unit for it, so any formatting must know how the
     * value was produced.
     */
    private long videoTime;

    private String videoURL;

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

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRecommendValue() {
        return RecommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        RecommendValue = recommendValue;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Boolean getVideoCollection() {
        return videoCollection;
    }

    public void setVideoCollection(Boolean videoCollection) {
        this.videoCollection = videoCollection;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the stored wrapper, which may be null when the flag was never set.
     */
    public Boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Boolean follow) {
        isFollow = follow;
    }

    public String getVideoPlayNumber() {
        return videoPlayNumber;
    }

    public void setVideoPlayNumber(String videoPlayNumber) {
        this.videoPlayNumber = videoPlayNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean like) {
        isLike = like;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
