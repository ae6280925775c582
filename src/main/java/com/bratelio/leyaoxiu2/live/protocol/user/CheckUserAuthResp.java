package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 验证用户是否实名制认证结果
 */
public class CheckUserAuthResp extends BaseHttpResp{
	
	/**
	 * 该用户已经实名认证
	 */
	public final static String CODE_0020 = "0020";
	
	/**
	 * 该用户未进行实名认证
	 */
	public final static String CODE_0021 = "0021";
	
	/**
	 * 该用户已经申请实名认证，请耐心等待
	 */
	public final static String CODE_0022 = "0022";
	
	/**
	 * 实名认证失败
	 */
	public final static String CODE_0023 = "0023";

}
