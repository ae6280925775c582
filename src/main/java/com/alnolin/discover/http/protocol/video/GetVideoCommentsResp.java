/*
 * Response holding a video's comments as a count plus a list of VideoCommentInfo items, over the
 * shared VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.VideoCommentInfo;

import java.util.List;

public class GetVideoCommentsResp extends VBaseHttpResp {

    @Override
    public String toString() {
        return "GetVideoCommentsResp{" +
                "commentNumber=" + commentNumber +
                ", videoCommentInfo=" + videoCommentInfo +
                '}';
    }

    /**
     * A primitive int, so it reads 0 until set; it is stored on its own and is not computed from
     * the size of the list.
     */
    private int commentNumber;
    /**
     * Null until set, unlike the count, which defaults to 0.
     */
    private List<VideoCommentInfo> videoCommentInfo;

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public List<VideoCommentInfo> getVideoCommentInfo() {
        return videoCommentInfo;
    }

    public void setVideoCommentInfo(List<VideoCommentInfo> videoCommentInfo) {
        this.videoCommentInfo = videoCommentInfo;
    }
}
