package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 退出房间
 * 
 */
public class QuitRoomResp extends BaseHttpResp {
}
