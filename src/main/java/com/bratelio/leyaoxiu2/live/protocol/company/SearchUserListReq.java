/*
 * Carries a keyword search for users: the requesting userId, the keyword and the paging values,
 * stored through setters that do no validation. Its fields and toString mirror SearchRoomListReq,
 * so the two are filled the same way.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 按关键字搜索用户
 */
public class SearchUserListReq extends BaseHttpReq {

    private String userId;

    private Integer pageNo;

    /**
     * Null until set; nothing in this class supplies a default page size.
     */
    private Integer pageSize;

    private String keyWord;

    @Override
    public String toString() {
        return "SearchUserListReq{userId=" + userId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", keyWord=" + keyWord + "}";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
