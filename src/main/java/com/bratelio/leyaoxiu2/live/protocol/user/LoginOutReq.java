package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 登出请求
 */
public class LoginOutReq extends BaseHttpReq {

	
	
	
}
