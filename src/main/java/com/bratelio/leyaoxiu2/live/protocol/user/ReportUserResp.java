package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 举报用户响应
 */
public class ReportUserResp extends BaseHttpResp{
	
	

}
