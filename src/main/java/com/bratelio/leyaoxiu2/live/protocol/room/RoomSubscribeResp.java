package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 订阅预约开播
 * 
 */
public class RoomSubscribeResp extends BaseHttpResp {

}
