/*
 * Response holding a list of QueryUserInfo entries on top of the base result code and message.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

public class SearchUserListResp extends BaseHttpResp {
    private List<QueryUserInfo> userInfos;

    @Override
    public String toString() {
        // Leaves out the inherited fields; BaseHttpResp's toString prints those.
        return "SearchUserListResp{" +
                "userInfos=" + userInfos +
                '}';
    }

    public List<QueryUserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<QueryUserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
