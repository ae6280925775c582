package com.bratelio.lxlibrary.view;

/**
 * deleteResult gets only code and msg, while forwarding is split into success and failure
 * callbacks.
 */
public interface IVideoMoreView {
    /***
     * 删除是否成功
     * @param code
     * @param msg
     */
    void deleteResult(String code, String msg);

    /**
     * 转发成功
     */
    void showTransmitSuccess();

    /**
     * 转发失败
     * @param code
     * @param msg
     */
    void showTransmitFailed(String code, String msg);
}
