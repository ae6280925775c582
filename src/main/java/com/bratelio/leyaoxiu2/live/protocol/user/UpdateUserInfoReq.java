package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 更新用户信息请求对象
 */
public class UpdateUserInfoReq extends BaseHttpReq {

	
	
	
}
