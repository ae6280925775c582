/*
 * Ranking result bundling user entries, page markers and advert items as three getter-only lists,
 * each null until filled from outside this class.
 */
package com.bratelio.lxlibrary.bean.lexiu;

import com.bratelio.lxlibrary.bean.base.Advertiment;

import java.util.List;

public class RankingGson {

    private List<UserList> userList;
    private List<Page> page;
    private List<Advertiment> advertimentList;

    public List<UserList> getUserList() {
        return userList;
    }

    public List<Page> getPage() {
        return page;
    }

    public List<Advertiment> getAdvertimentList() {
        return advertimentList;
    }
}
