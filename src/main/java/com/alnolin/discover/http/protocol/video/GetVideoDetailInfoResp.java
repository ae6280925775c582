/*
 * Response for one video's detail: a single VodVideoInfo and a list of IVAInfoList entries, over
 * the shared VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.IVAInfoList;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;

import java.util.List;

public class GetVideoDetailInfoResp extends VBaseHttpResp {

    private VodVideoInfo videoInfo;
    /**
     * Set and read apart from videoInfo, so either one can be null while the other is filled.
     */
    private List<IVAInfoList> IVAInfoLists;

    public VodVideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public String toString() {
        return "GetVideoDetailInfoResp{" +
                "videoInfo=" + videoInfo +
                ", IVAInfoLists=" + IVAInfoLists +
                '}';
    }

    public void setVideoInfo(VodVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<IVAInfoList> getIVAInfoLists() {
        return IVAInfoLists;
    }

    public void setIVAInfoLists(List<IVAInfoList> IVAInfoLists) {
        this.IVAInfoLists = IVAInfoLists;
    }


}
