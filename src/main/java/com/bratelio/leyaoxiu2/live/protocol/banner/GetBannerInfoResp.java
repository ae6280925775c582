/*
 * Response payload for the banner query: the list of BannerInfo items next to whatever the
 * BaseHttpResp base class carries.
 */
package com.bratelio.leyaoxiu2.live.protocol.banner;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import java.util.List;

/**
 * 轮播图列表
 */
public class GetBannerInfoResp extends BaseHttpResp {

    /**
     * Stays null until it is set, so callers should check for null as well as for an empty list.
     */
    private List<BannerInfo> bannerInfos;

    @Override
    public String toString() {
        return "GetBannerInfoResp{bannerInfos=" + bannerInfos + "}";
    }

    public List<BannerInfo> getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }
}
