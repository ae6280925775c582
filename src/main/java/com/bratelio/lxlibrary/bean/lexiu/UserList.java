/*
 * Holds one user entry with profile fields, ranking data, and one attached video's links and cover
 * size, via plain getters and setters that keep values unchanged. Counts such as likes, fans and
 * plays are Strings while statistic and sex are ints, so callers must parse the text counts before
 * doing arithmetic or sorting on them.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class UserList {

    private String likeCount;
    /**
     * statistic and sex are primitive ints and read 0 when never set.
     */
    private int statistic;
    private int sex;
    private String description;
    private String userRank;
    private String fansCount;
    /**
     * A Boolean wrapper that stays null until set. Its accessors are getIsfollow and setIsfollow
     * with a lower-case f, and unboxing a null value into a boolean throws NullPointerException.
     */
    private Boolean isfollow;
    private String userID;
    /**
     * Rank and ranking are text, so sorting users by them compares strings character by character
     * unless they are parsed; for example, "10" sorts before "9".
     */
    private String ranking;
    private String nickname;
    private String headImageUrl;
    private String videoID;
    private String playCount;//播放量
    /**
     * Cover width and height are text and must be parsed before any size calculation.
     */
    private String coverImgWidth;
    private String coverImgHeight;
    private String coverImgUrl;
    private String videoUrl;

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getStatistic() {
        return statistic;
    }

    public void setStatistic(int statistic) {
        this.statistic = statistic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public Boolean getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(Boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }
}
