/*
 * Carries the people count sent when an anchor ends a broadcast. The count is boxed, so null means
 * it was not set, and nothing checks its sign.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

/**
 * 主播结束直播通知
 */
public class AnthorFinishRoomNotify {

    private Integer peopleCount;

    @Override
    public String toString() {
        return "AnthorFinishRoomNotify{peopleCount=" + peopleCount + "}";
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }
}
