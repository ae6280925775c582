/*
 * Response listing a room's goods as CompanyGoodsInfo entries, the same element type
 * CompanyLiveInfo uses for its goods.
 */
package com.bratelio.leyaoxiu2.live.protocol.goods;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;

import java.util.List;

public class QueryRoomGoodsResp extends BaseHttpResp {
    /**
     * Gson maps the JSON key roomGooodsInfos, spelled exactly as here, so renaming the field
     * changes which key is read.
     */
    List<CompanyGoodsInfo> roomGooodsInfos;

    @Override
    public String toString() {
        return "QueryRoomGoodsResp{" +
                "roomGooodsInfos=" + roomGooodsInfos +
                '}';
    }

    public List<CompanyGoodsInfo> getRoomGooodsInfos() {
        return roomGooodsInfos;
    }

    public void setRoomGooodsInfos(List<CompanyGoodsInfo> roomGooodsInfos) {
        this.roomGooodsInfos = roomGooodsInfos;
    }
}
