/*
 * Response for the channel listing: a list of VodChannelInfo entries plus one default image URL
 * for the whole response, on top of VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.alnolin.discover.http.protocol.video.model.VodChannelInfo;

import java.util.List;

public class GetChannelInfoResp extends VBaseHttpResp {

    /**
     * Holds one value at response level rather than one per channel entry.
     */
    private String defaultImageUrl;
    private List<VodChannelInfo> vodChannelInfos;

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public List<VodChannelInfo> getVodChannelInfos() {
        return vodChannelInfos;
    }

    public void setVodChannelInfos(List<VodChannelInfo> vodChannelInfos) {
        this.vodChannelInfos = vodChannelInfos;
    }

    /**
     * Prints the channel list before the URL, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "GetChannelInfoResp{" +
                "vodChannelInfos=" + vodChannelInfos +
                ", defaultImageUrl='" + defaultImageUrl + '\'' +
                '}';
    }
}
