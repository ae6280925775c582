/*
 * Posts goods requests for a live room: one page of the room's goods, and a change to a goods
 * item's online state. Each call builds its request, creates a fresh temporary uuid with
 * UUIDUtil.getTempUUID and posts the request with the shared JSON media type.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.goods.GoodsGoundingReq;
import com.bratelio.leyaoxiu2.live.protocol.goods.GoodsGoundingResp;
import com.bratelio.leyaoxiu2.live.protocol.goods.QueryRoomGoodsReq;
import com.bratelio.leyaoxiu2.live.protocol.goods.QueryRoomGoodsResp;

public class GoodsLogic extends BaseLogic {

    /**
     * pageNo and pageSize are primitive ints here, so unlike the boxed paging values in other
     * helpers they can never be null. type is forwarded as given.
     */
    public static void queryRoomGoodsReq(String userId, String roomId, String anchorId, int pageNo, int pageSize, String type) {
        QueryRoomGoodsReq req = new QueryRoomGoodsReq();
        req.setAnchorId(anchorId);
        req.setUserId(userId);
        req.setType(type);
        req.setRoomId(roomId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        String tempUUID = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.GOODS.QUERY_ROOM_GOODS, req, MEDIA_TYPE, tempUUID,
                QueryRoomGoodsResp.class);
    }

    /**
     * isOnline is copied straight into the request without checks; this helper gives no meaning to
     * its values.
     */
    public static void goodsGoundingReq(String userId, String roomId,
                                        String goodsId, int isOnline) {
        GoodsGoundingReq req = new GoodsGoundingReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        req.setGoodsId(goodsId);
        req.setIsOnline(isOnline);

        String tempUUID = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.GOODS.GOODS_GOUNDING, req, MEDIA_TYPE, tempUUID,
                GoodsGoundingResp.class);
    }
}
