/*
 * Response returning the videos for a topic as a list of VodVideoInfo, with the shared
 * VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;

import java.util.List;

public class GetVideoByTopicResp extends VBaseHttpResp {

    /**
     * Null until set; GetVideoListsResp and the user video query responses use the same field
     * name.
     */
    private List<VodVideoInfo> vodVideoLists;

    public List<VodVideoInfo> getVodVideoLists() {
        return vodVideoLists;
    }

    public void setVodVideoLists(List<VodVideoInfo> vodVideoLists) {
        this.vodVideoLists = vodVideoLists;
    }

    @Override
    public String toString() {
        return "GetVideoByTopicResp{" +
                "vodVideoLists=" + vodVideoLists +
                '}';
    }
}
