/*
 * Holds the data for one video entry together with its author: video and cover links, description,
 * counts, author profile fields and per-viewer flags. It is a plain holder whose getters return
 * exactly what the setters stored, with no parsing or checks. Most counts and sizes here are
 * Strings, unlike TopicVideoList, which keeps like, comment and reward counts as ints, so code
 * that moves data between the two types must convert them.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Collection {

    private String imageURL;
    private String nickname;
    private String videoDescription;
    private String videoID;
    private String videoURL;
    private String rewardCount;
    private String role;
    private String videoPlayNumber;
    private String headImageUrl;
    private String likeCount;

    /**
     * sex is a primitive int, so it reads 0 when never set.
     */
    private int sex;

    private String videoTime;

    /**
     * Cover width and height are text, so layout code must parse them to numbers and handle null
     * or non-numeric values.
     */
    private String coverImgWidth;

    private String coverImgHeight;

    /**
     * The field name starts with a capital letter, but its accessors are getRecommendValue and
     * setRecommendValue. The setter assigns the field directly because its parameter has a
     * different name.
     */
    private String RecommendValue;

    private String userID;

    private String commentNumber;

    /**
     * The three flags use the Boolean wrapper, so they stay null until set. Unboxing one into a
     * boolean, for instance in an if test, throws NullPointerException when it is null.
     */
    private Boolean isFollow;

    private Boolean isLike;

    private Boolean isRewar;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getVideoPlayNumber() {
        return videoPlayNumber;
    }

    public void setVideoPlayNumber(String videoPlayNumber) {
        this.videoPlayNumber = videoPlayNumber;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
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

    public String getRecommendValue() {
        return RecommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        RecommendValue = recommendValue;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Returns the wrapper as stored, which may be null.
     */
    public Boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Boolean follow) {
        isFollow = follow;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean like) {
        isLike = like;
    }

    public Boolean getIsRewar() {
        return isRewar;
    }

    public void setIsRewar(Boolean rewar) {
        isRewar = rewar;
    }

}
