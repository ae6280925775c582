/*
 * Describes one on-demand video item as a serializable bean: cover size and image URL, topic,
 * description, counters and uploader details. It also holds two nested lists, the overlay entries
 * as IVAInfoList and the goods as CompanyGoodsInfo. Every member is a plain getter or setter over
 * one field, with no validation or derived values. Alongside the data fields sit two local flags,
 * isNotifyChange and isGoodsOpen, both starting false. Boxed fields such as isLike and isSaleGood
 * stay null until set, whereas the primitive isFollow starts false.
 */
package com.alnolin.discover.http.protocol.video.model;

import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, Java serialization also writes both lists; the IVAInfoList
 * entries implement Serializable themselves.
 */
public class VodVideoInfo implements Serializable {

    private Integer coverImgWidth;
    private Integer coverImgHeight;
    private String imageURL;
    private Integer topicId;
    private String topicName;
    private String videoDescription;
    private String recommendValue;
    private Boolean videoCollection;
    private Long videoID;
    private String videoURL;
    private Long videoHits;
    private Long commentNumber;
    private Long likeCount;
    /**
     * Primitive boolean, so the follow state is never null and defaults to false; it has two
     * readers, isFollow() and getFollow().
     */
    private boolean isFollow;
    /**
     * Boxed, unlike isFollow, so it is null until set and getLike can return null.
     */
    private Boolean isLike;
    private Boolean isSaleGood;         //是否有商品

    /**
     * Reads a flag that starts false and that only setNotifyChange changes; no other member here
     * reads or writes it.
     */
    public boolean isNotifyChange()
    {
        return isNotifyChange;
    }

    public void setNotifyChange(boolean notifyChange)
    {
        isNotifyChange = notifyChange;
    }

    private boolean isNotifyChange = false;

    /**
     * Video time is kept as a String and returned exactly as stored, with no parsing or
     * formatting.
     */
    public String getVideoTime()
    {
        return videoTime;
    }

    public void setVideoTime(String videoTime)
    {
        this.videoTime = videoTime;
    }

    private String videoTime;
    public boolean isGoodsOpen()
    {
        return isGoodsOpen;
    }

    public void setGoodsOpen(boolean goodsOpen)
    {
        isGoodsOpen = goodsOpen;
    }

    private boolean isGoodsOpen = false;    //是否在列表页面有开启商品
    private Long userID;
    private String userRank;
    private String headImageUrl;
    private String nickname;
    /**
     * Overlay entries for this video; the setter stores the list reference it receives, so later
     * changes to that list are visible through the getter.
     */
    private List<IVAInfoList> vodIVAInfoLists;
    private List<CompanyGoodsInfo> goodsInfoLists; //投放商品广告列表

    @Override
    public String toString()
    {
        // Nested lists print through List.toString, so each IVAInfoList entry expands into its own
        // full toString output; null fields appear as the word null.
        return "VodVideoInfo{" +
                "coverImgWidth=" + coverImgWidth +
                ", coverImgHeight=" + coverImgHeight +
                ", imageURL='" + imageURL + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", videoDescription='" + videoDescription + '\'' +
                ", recommendValue='" + recommendValue + '\'' +
                ", videoCollection=" + videoCollection +
                ", videoID=" + videoID +
                ", videoURL='" + videoURL + '\'' +
                ", videoHits=" + videoHits +
                ", commentNumber=" + commentNumber +
                ", likeCount=" + likeCount +
                ", isFollow=" + isFollow +
                ", isLike=" + isLike +
                ", userID=" + userID +
                ", userRank='" + userRank + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", isSaleGood=" + isSaleGood +
                ", vodIVAInfoLists=" + vodIVAInfoLists +
                ", goodsInfoLists=" + goodsInfoLists +
                '}';
    }

    /**
     * Same value as getFollow(); both read isFollow.
     */
    public boolean isFollow()
    {
        return isFollow;
    }

    public List<CompanyGoodsInfo> getGoodsInfoLists()
    {
        return goodsInfoLists;
    }

    public void setGoodsInfoLists(List<CompanyGoodsInfo> goodsInfoLists)
    {
        this.goodsInfoLists = goodsInfoLists;
    }

    public List<IVAInfoList> getVodIVAInfoLists()
    {
        return vodIVAInfoLists;
    }

    public void setVodIVAInfoLists(List<IVAInfoList> vodIVAInfoLists)
    {
        this.vodIVAInfoLists = vodIVAInfoLists;
    }

    /**
     * Returns the boxed flag, which is null until set; using it directly in an if condition
     * unboxes it and throws NullPointerException in that case.
     */
    public Boolean getSaleGood()
    {
        return isSaleGood;
    }

    public void setSaleGood(Boolean saleGood)
    {
        isSaleGood = saleGood;
    }

    public Integer getCoverImgWidth()
    {
        return coverImgWidth;
    }

    public void setCoverImgWidth(Integer coverImgWidth)
    {
        this.coverImgWidth = coverImgWidth;
    }

    public Integer getCoverImgHeight()
    {
        return coverImgHeight;
    }

    public void setCoverImgHeight(Integer coverImgHeight)
    {
        this.coverImgHeight = coverImgHeight;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }

    public Integer getTopicId()
    {
        return topicId;
    }

    public void setTopicId(Integer topicId)
    {
        this.topicId = topicId;
    }

    public String getTopicName()
    {
        return topicName;
    }

    public void setTopicName(String topicName)
    {
        this.topicName = topicName;
    }

    public String getVideoDescription()
    {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription)
    {
        this.videoDescription = videoDescription;
    }

    public String getRecommendValue()
    {
        return recommendValue;
    }

    public void setRecommendValue(String recommendValue)
    {
        this.recommendValue = recommendValue;
    }

    /**
     * Boxed like isLike and isSaleGood, so a null return means no value was set.
     */
    public Boolean getVideoCollection()
    {
        return videoCollection;
    }

    public void setVideoCollection(Boolean videoCollection)
    {
        this.videoCollection = videoCollection;
    }

    public Long getVideoID()
    {
        return videoID;
    }

    public void setVideoID(Long videoID)
    {
        this.videoID = videoID;
    }

    public String getVideoURL()
    {
        return videoURL;
    }

    public void setVideoURL(String videoURL)
    {
        this.videoURL = videoURL;
    }

    /**
     * The counters videoHits, commentNumber and likeCount are boxed Long and null until set;
     * unboxing them for arithmetic needs a null check.
     */
    public Long getVideoHits()
    {
        return videoHits;
    }

    public void setVideoHits(Long videoHits)
    {
        this.videoHits = videoHits;
    }

    public Long getCommentNumber()
    {
        return commentNumber;
    }

    public void setCommentNumber(Long commentNumber)
    {
        this.commentNumber = commentNumber;
    }

    public Long getLikeCount()
    {
        return likeCount;
    }

    public void setLikeCount(Long likeCount)
    {
        this.likeCount = likeCount;
    }

    public boolean getFollow()
    {
        return isFollow;
    }

    /**
     * Writes the same field that isFollow() and getFollow() read.
     */
    public void setFollow(boolean follow)
    {
        isFollow = follow;
    }

    public Boolean getLike()
    {
        return isLike;
    }

    public void setLike(Boolean like)
    {
        isLike = like;
    }

    public Long getUserID()
    {
        return userID;
    }

    public void setUserID(Long userID)
    {
        this.userID = userID;
    }

    public String getUserRank()
    {
        return userRank;
    }

    public void setUserRank(String userRank)
    {
        this.userRank = userRank;
    }

    public String getHeadImageUrl()
    {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl)
    {
        this.headImageUrl = headImageUrl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
}
