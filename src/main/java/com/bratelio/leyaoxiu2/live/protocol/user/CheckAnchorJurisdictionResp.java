/*
 * Response type that adds one flag to BaseHttpResp, telling whether the live entry is offered.
 */
package com.bratelio.leyaoxiu2.live.protocol.user;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/**
 * 是否开放直播权限
 */
public class CheckAnchorJurisdictionResp extends BaseHttpResp {

    /** 是否显示开播入口 */
    private boolean isOpen;

    @Override
    public String toString() {
        return "CheckAnchorJurisdictionResp{isOpen=" + isOpen + "}";
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The isOpen/setOpen pair makes the JavaBeans property name open, while the field itself is
     * named isOpen.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
