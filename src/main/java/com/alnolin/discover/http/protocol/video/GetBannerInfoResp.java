/*
 * Response holding a list of BannerInfo items from the live protocol banner package, alongside the
 * shared VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;

import java.util.List;

public class GetBannerInfoResp extends VBaseHttpResp {

    /**
     * Has no access modifier, so classes in this package can read it directly as well as through
     * the accessors; it is null until set.
     */
    List<BannerInfo> vodBannerInfos;

    @Override
    public String toString() {
        return "GetBannerInfoResp{" +
                "vodBannerInfos=" + vodBannerInfos +
                '}';
    }

    public List<BannerInfo> getVodBannerInfos() {
        return vodBannerInfos;
    }

    public void setVodBannerInfos(List<BannerInfo> vodBannerInfos) {
        this.vodBannerInfos = vodBannerInfos;
    }
}
