/*
 * Plain bean for a public IP lookup result, with getters and setters for three string fields, cip,
 * cid and cname.
 */
package com.sdk.xdao.sdk.entity;

/**
 * 公网IP查询结果（cityjson）
 */
public class IpInfo {
    private String cip;
    private String cid;
    private String cname;

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
