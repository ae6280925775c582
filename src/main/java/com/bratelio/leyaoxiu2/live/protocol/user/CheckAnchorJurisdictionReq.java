package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 检查是否拥有开启直播权限
 */
public class CheckAnchorJurisdictionReq extends BaseHttpReq {

}
