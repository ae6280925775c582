/*
 * Response for a video listing delivered in groups: one list of VodVideoInfo items, the groupId of
 * this batch, the total number of groups, and an update time. All of these sit alongside the
 * shared VBaseHttpResp fields and are set through plain accessors.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;

import java.util.List;

public class GetVideoListsResp extends VBaseHttpResp {

    private List<VodVideoInfo> vodVideoLists;
    /**
     * groupId and totalGroup are primitive ints, so both read 0 until set.
     */
    private int groupId;

    private int totalGroup;

    /**
     * Kept as text; nothing here parses it, so its format is whatever value is stored.
     */
    private String updateTime;

    @Override
    public String toString() {
        return "GetVideoListsResp{" +
                "vodVideoLists=" + vodVideoLists +
                ", groupId=" + groupId +
                ", totalGroup=" + totalGroup +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
    public int getTotalGroup() {
        return totalGroup;
    }

    public void setTotalGroup(int totalGroup) {
        this.totalGroup = totalGroup;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<VodVideoInfo> getVodVideoLists() {
        return vodVideoLists;
    }

    public void setVodVideoLists(List<VodVideoInfo> vodVideoLists) {
        this.vodVideoLists = vodVideoLists;
    }

}
