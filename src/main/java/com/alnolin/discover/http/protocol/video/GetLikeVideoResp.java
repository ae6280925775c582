/*
 * Response with a video's like state: the video id, whether it is liked, and the like count.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class GetLikeVideoResp extends VBaseHttpResp {

    private Long videoId;

    /**
     * The text covers only the like flag and the count.
     */
    @Override
    public String toString() {
        return "GetLikeVideoResp{" +
                "isLike=" + isLike +
                ", likeCount=" + likeCount +
                '}';
    }

    /**
     * A primitive boolean reads false until set, while the Long count below stays null.
     */
    private boolean isLike;
    private Long likeCount;

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
    /**
     * The isLike/setLike pair follows the JavaBeans pattern for a boolean property named like.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

}
