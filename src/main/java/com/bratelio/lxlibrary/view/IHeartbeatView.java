package com.bratelio.lxlibrary.view;

/**
 * 发保活状态请求的页面交互
 */
public interface IHeartbeatView {
    /**
     * 设置保活状态
     * @param isSuccess
     */
    public void getHeartbeat(Boolean isSuccess);
}
