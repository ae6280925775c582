/*
 * Data holder for a notice that users entered a room: a type string, the room's head count and a
 * list of QueryUserInfo profiles.
 */
package com.bratelio.leyaoxiu2.live.protocol.tcp;

import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import java.util.List;

/**
 * 用户进入直播间通知
 */
public class UserLoginNotify {

    private String type;

    /**
     * Boxed Integer, so an unset count is null rather than 0, and callers that unbox it must check
     * first.
     */
    private Integer peopleCount;

    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * later changes to it show up here.
     */
    private List<QueryUserInfo> userInfos;

    @Override
    public String toString() {
        return "UserLoginNotify{type=" + type + ", peopleCount=" + peopleCount + ", userInfos=" + userInfos + "}";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }

    public List<QueryUserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<QueryUserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
