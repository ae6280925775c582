package com.bratelio.leyaoxiu2.live.protocol.tcp;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 发送消息响应
 */
public class SendMsgResp extends BaseHttpResp{

}
