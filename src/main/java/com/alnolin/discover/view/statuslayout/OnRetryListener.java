/*
 * Single-method callback that a caller implements to run its retry action.
 */
package com.alnolin.discover.view.statuslayout;

public interface OnRetryListener {

    /**
     * 用户点击重试
     */
    void onRetry();

}
