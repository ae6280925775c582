/*
 * Response listing goods as CompanyGoodsInfo items from the live protocol company package, over
 * the shared VBaseHttpResp fields.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;

import java.util.List;

public class VideoGoodsListsResp extends VBaseHttpResp {

    /**
     * Null until set; the accessors pass the list reference itself without making a copy.
     */
    private List<CompanyGoodsInfo> goodsInfo;

    @Override
    public String toString() {
        return "VideoGoodsListsResp{" +
                "goodsInfo=" + goodsInfo +
                '}';
    }

    public List<CompanyGoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<CompanyGoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
