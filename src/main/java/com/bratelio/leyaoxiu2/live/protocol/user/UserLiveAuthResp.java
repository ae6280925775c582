package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 用户直播鉴权响应
 */
public class UserLiveAuthResp extends BaseHttpResp{

	/**
	 * 0020	该用户已经实名认证
	 * 0021	该用户未进行实名认证
	 * 0022	该用户已经申请实名认证，请耐心等待
	 * 0023	实名认证失败
	 */

}
