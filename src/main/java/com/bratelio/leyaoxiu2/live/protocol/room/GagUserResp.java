package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 禁ta发言
 * 
 */
public class GagUserResp extends BaseHttpResp {

}
