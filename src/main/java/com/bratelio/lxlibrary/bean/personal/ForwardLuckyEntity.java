/*
 * Holds one video entry together with its uploader. The video side has its id, URL, cover,
 * description, upload time, pass and transcoding states, and counts of comments, likes, stars,
 * rewards and plays. The uploader side has the user id, nickname, head image, sex and rank, along
 * with follow, like and rewar flags and an attached list of AdvertList items. Accessors only read
 * and overwrite fields, and toString prints most fields for logging.
 */
package com.bratelio.lxlibrary.bean.personal;

import com.bratelio.lxlibrary.bean.lexiu.AdvertList;

import java.util.List;

public class ForwardLuckyEntity {
    /**
     * The counts mix types: commentCount, likeCount, starCount and rewardCount are ints that
     * default to 0, while playCount is a String that defaults to null, so code that sums or
     * formats them must handle playCount separately.
     */
    private int commentCount;
    private String coverImgUrl;
    private String headImage;
    private int likeCount;
    private int starCount;
    private String udescription;
    private String uploadTime;
    private int userId;
    private String videoUrl;
    private String nickname;
    private String sex;
    /**
     * isFollow, isLike and isRewar start false; each is read through an isX method and written
     * through setIsX.
     */
    private boolean isFollow;
    private String videoId;
    private int rewardCount;
    private boolean isLike;
    private boolean isRewar;
    /**
     * isPass and isTranscoded are Strings rather than booleans, so a test of either must compare
     * text values and allow for null; the class itself gives no value a meaning.
     */
    private String isPass;
    private String isTranscoded;//是否转码
    /**
     * setAdvertList stores the caller's list reference as is, so later changes the caller makes to
     * that list show through getAdvertList; the field is null until set.
     */
    private List<AdvertList> advertList;
    private String playCount;
    private String rank;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public List<AdvertList> getAdvertList() {
        return advertList;
    }

    public void setAdvertList( List<AdvertList> advertList ) {
        this.advertList = advertList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount( int commentCount ) {
        this.commentCount = commentCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl( String coverImgUrl ) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage( String headImage ) {
        this.headImage = headImage;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount( int likeCount ) {
        this.likeCount = likeCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount( int starCount ) {
        this.starCount = starCount;
    }

    public String getUdescription() {
        return udescription;
    }

    public void setUdescription( String udescription ) {
        this.udescription = udescription;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime( String uploadTime ) {
        this.uploadTime = uploadTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId( int userId ) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl( String videoUrl ) {
        this.videoUrl = videoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname( String nickname ) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex( String sex ) {
        this.sex = sex;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow( boolean isFollow ) {
        this.isFollow = isFollow;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId( String videoId ) {
        this.videoId = videoId;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount( int rewardCount ) {
        this.rewardCount = rewardCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike( boolean isLike ) {
        this.isLike = isLike;
    }

    public boolean isRewar() {
        return isRewar;
    }

    public void setIsRewar( boolean isRewar ) {
        this.isRewar = isRewar;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass( String isPass ) {
        this.isPass = isPass;
    }

    public String getIsTranscoded() {
        return isTranscoded;
    }

    public void setIsTranscoded( String isTranscoded ) {
        this.isTranscoded = isTranscoded;
    }

    /**
     * rank and playCount are left out of this string. isPass and isTranscoded are printed without
     * the quotes used for the other String fields, so a null there prints as null rather than
     * 'null'. advertList is printed through the list's own toString, so its output depends on how
     * AdvertList renders itself.
     */
    @Override
    public String toString() {
        return "ForwardLuckyEntity{" +
                "commentCount=" + commentCount +
                ", coverImgUrl='" + coverImgUrl + '\'' +
                ", headImage='" + headImage + '\'' +
                ", likeCount=" + likeCount +
                ", starCount=" + starCount +
                ", udescription='" + udescription + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", userId=" + userId +
                ", videoUrl='" + videoUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", isFollow=" + isFollow +
                ", videoId='" + videoId + '\'' +
                ", rewardCount=" + rewardCount +
                ", isLike=" + isLike +
                ", isRewar=" + isRewar +
                ", isPass=" + isPass +
                ", isTranscoded=" + isTranscoded +
                ", advertList=" + advertList +
                '}';
    }
}
