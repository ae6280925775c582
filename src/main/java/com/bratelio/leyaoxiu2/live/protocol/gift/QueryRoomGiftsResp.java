/*
 * Wraps a room's GiftInfo list, which is stored and returned by reference without copying.
 * toString prints the list, or null when none was set.
 */
package com.bratelio.leyaoxiu2.live.protocol.gift;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import java.util.List;

/**
 * 直播间礼物列表
 */
public class QueryRoomGiftsResp extends BaseHttpResp {

    private List<GiftInfo> giftInfos;

    @Override
    public String toString() {
        return "QueryRoomGiftsResp{giftInfos=" + giftInfos + "}";
    }

    public List<GiftInfo> getGiftInfos() {
        return giftInfos;
    }

    public void setGiftInfos(List<GiftInfo> giftInfos) {
        this.giftInfos = giftInfos;
    }
}
