package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 获取验证码响应协议对象
 */
public class GetValidCodeResp extends BaseHttpResp {

	
	
	
	

}
