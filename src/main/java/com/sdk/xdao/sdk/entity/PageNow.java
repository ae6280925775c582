/*
 * Holds a single page id, which starts as an empty string rather than null.
 */
package com.sdk.xdao.sdk.entity;

/**
 * 当前页面
 */
public class PageNow {
    private String pageid = "";

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }
}
