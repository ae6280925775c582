/*
 * Posts gift requests: one page of a room's gifts, and the purchase of a gift. Unlike helpers that
 * take a uuid from the caller, both methods make a fresh temporary uuid with UUIDUtil.getTempUUID
 * on every call and pass it only to HttpReq.postReq.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.gift.BuyGiftReq;
import com.bratelio.leyaoxiu2.live.protocol.gift.BuyGiftResp;
import com.bratelio.leyaoxiu2.live.protocol.gift.QueryRoomGiftsReq;
import com.bratelio.leyaoxiu2.live.protocol.gift.QueryRoomGiftsResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

public class GiftLogic extends BaseLogic {

    public static void queryRoomGiftsReq(String userId, String roomId, Integer pageNo, Integer pageSize) {
        QueryRoomGiftsReq req = new QueryRoomGiftsReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);

        String tempUUID = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.GIFT.QUERY_GIFT, req, MEDIA_TYPE, tempUUID,
                QueryRoomGiftsResp.class);
    }

    /**
     * The room id, receiver and transaction id all come from info, so info must be non-null. The
     * receiver is always the room's anchor. The count is fixed at 1, so sending three gifts takes
     * three calls.
     */
    public static void buyGiftReq(String userId, RoomInfo info, String giftId) {
        BuyGiftReq req = new BuyGiftReq();
        req.setUserId(userId);
        req.setRoomId(info.getRoomId());
        req.setReceiverId(info.getAnchorId());
        req.setTransactionId(info.getTransactionId());
        req.setGiftId(giftId);
        req.setGiftCount(1);

        String tempUUID = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.GIFT.BUY_GIFT, req, MEDIA_TYPE, tempUUID,
                BuyGiftResp.class);
    }

}
