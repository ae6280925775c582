/*
 * Response carrying a user's video list as VodVideoInfo items, over the shared VBaseHttpResp
 * fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;

import java.util.List;

public class QueryUserLepaVideoResp extends VBaseHttpResp {

    /**
     * Has no access modifier, so it can be read directly within this package; there is no toString
     * override here.
     */
    List<VodVideoInfo> vodVideoLists;

    public List<VodVideoInfo> getVodVideoLists() {
        return vodVideoLists;
    }

    public void setVodVideoLists(List<VodVideoInfo> vodVideoLists) {
        this.vodVideoLists = vodVideoLists;
    }
}
