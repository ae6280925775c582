/*
 * Answers whether the caller is muted with a single flag, on top of the BaseHttpResp fields. The
 * flag reads false until setStop is called.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/***
 * 判断是否被主播禁言
 * 
 */
public class IsStopTalkingResp extends BaseHttpResp {

    /** true被禁言 false 未禁言 */
    private boolean isStop;

    @Override
    public String toString() {
        return "IsStopTalkingResp{isStop=" + isStop + "}";
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

}
