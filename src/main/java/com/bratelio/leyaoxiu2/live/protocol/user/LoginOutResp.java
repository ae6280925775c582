package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 登出响应
 */
public class LoginOutResp extends BaseHttpResp{

	
	
	
	
}
