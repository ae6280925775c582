/*
 * Reply to a room heartbeat, carrying one capital value on top of the BaseHttpResp fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 房间心跳
 * 
 */
public class RoomHeartbeatResp extends BaseHttpResp {

    /** 钻石 capital */
    private Integer capital;

    @Override
    public String toString() {
        return "RoomHeartbeatResp{" +
                "capital=" + capital +
                '}';
    }

    /**
     * capital is a boxed Integer, so callers must expect null when the reply never set it.
     */
    public Integer getCapital() {
        return capital;
    }

    public void setCapital(Integer capital) {
        this.capital = capital;
    }
}
