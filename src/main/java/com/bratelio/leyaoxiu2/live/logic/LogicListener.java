/*
 * Callback contract that delivers one finished response as a BaseHttpResp through its single
 * callBack method.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

public interface LogicListener {
    void callBack(BaseHttpResp resp);
}
