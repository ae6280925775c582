package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 查询所有的热词
 * 
 */
public class QueryHotWorldReq extends BaseHttpReq {

}
