/*
 * Gathers one video's detail data into five getter-only lists, with three nested record types for
 * the video, its comments and timed items. HotVideo holds playback URLs, uploader profile and
 * counters. CommentList holds one comment plus the user it answers. IvaList holds an entry tied to
 * a time and an x and y value, with product and link fields. LikeData also uses CommentList, so
 * changing it affects both responses.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Parameter;

import java.util.List;

/**
 * 视频详情：data 数组依次是 videoList、commentList、parameter、advertList、ivaList 各一项。
 */
public class VideoDetail {

    private List<HotVideo> videoList;
    private List<CommentList> commentList;
    private List<Parameter> parameter;
    private List<AdvertList> advertList;
    private List<IvaList> ivaList;

    public List<HotVideo> getVideoList() {
        return videoList;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }

    public List<AdvertList> getAdvertList() {
        return advertList;
    }

    public List<IvaList> getIvaList() {
        return ivaList;
    }

    /**
     * One video with its URLs, description, time, uploader fields, cover size, counters and two
     * state flags.
     */
    public static class HotVideo {

        private String videoURL;
        private String imageURL;
        private String videoDescription;
        private String videoTime;
        private String userID;
        private String nickname;
        private String headImageUrl;
        private String sex;
        /**
         * Cover width and height are Strings, so an aspect ratio needs both parsed first: "720"
         * and "1280" give 720 / 1280 = 0.5625. A null value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String coverImgWidth;
        private String coverImgHeight;
        /**
         * likeCount is an int, commentNumber and videoPlayNumber are longs, and rewardCount is a
         * String. In VideoList, commentNumber and videoPlayNumber are Strings instead, so copying
         * between the two needs parsing or formatting.
         */
        private int likeCount;
        private long commentNumber;
        private String rewardCount;
        private long videoPlayNumber;
        /**
         * Primitive booleans here default to false, while VideoList uses Boolean objects that can
         * be null; code copying from VideoList into these must handle that null.
         */
        private boolean isFollow;
        private boolean isLike;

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

        public String getUserID() {
            return userID;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getCoverImgWidth() {
            return coverImgWidth;
        }

        public String getCoverImgHeight() {
            return coverImgHeight;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public long getCommentNumber() {
            return commentNumber;
        }

        public String getRewardCount() {
            return rewardCount;
        }

        public long getVideoPlayNumber() {
            return videoPlayNumber;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public boolean isLike() {
            return isLike;
        }
    }

    /**
     * One comment with its text, time and author, plus the beReply fields naming the user it
     * answers and an isReply flag.
     */
    public static class CommentList {

        private String commentID;
        private String commentContent;
        private String commentTime;
        private String userID;
        private String nickname;
        private String headImageUrl;
        private String beReplyUserID;
        /**
         * The lower-case n is kept in both the field beReplynickname and its getter
         * getBeReplynickname.
         */
        private String beReplynickname;
        /**
         * Field isReply is read through the method isReply(); it is a primitive, so it is false
         * when never set.
         */
        private boolean isReply;

        public String getCommentID() {
            return commentID;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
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

        public String getBeReplyUserID() {
            return beReplyUserID;
        }

        public String getBeReplynickname() {
            return beReplynickname;
        }

        public boolean isReply() {
            return isReply;
        }
    }

    /**
     * An entry tied to a point in the video: ivaVideoTime, ivaVideoX, ivaVideoY and duration say
     * when and where, and the remaining fields hold its text, price, goods id and advert URL and
     * link.
     */
    public static class IvaList {

        /**
         * Time, position and duration are all Strings, so numeric use needs parsing, and a missing
         * value is null rather than 0.
         */
        private String ivaVideoTime;
        private String ivaVideoX;
        private String ivaVideoY;
        private String duration;
        private String ivaUrl1;
        private String title;
        private String content;
        /**
         * price is kept as a String exactly as received; nothing here parses or rounds it.
         */
        private String price;
        private String goodsId;
        private String advertUrl;
        private String advertLink;

        public String getIvaVideoTime() {
            return ivaVideoTime;
        }

        public String getIvaVideoX() {
            return ivaVideoX;
        }

        public String getIvaVideoY() {
            return ivaVideoY;
        }

        public String getDuration() {
            return duration;
        }

        public String getIvaUrl1() {
            return ivaUrl1;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public String getAdvertLink() {
            return advertLink;
        }
    }
}
